// Stands in for the maker's base fragment (com.welranor.core.fragment.BaseFragment): layout under a title bar, status pages and the page's hooks.
package com.welranor.core.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welranor.core.BaseUtils;
import com.welranor.core.activity.BaseActivity;
import com.welranor.core.listener.a;
import com.welranor.loadswitch.ContextData;
import com.welranor.loadswitch.LoadSwitch;
import com.welranor.loadswitch.LoadSwitchService;
import com.welranor.loadswitch.OnLoadSwitchClick;
import com.welranor.supertoobar.SuperToolBar;
import com.welranor.utils.ui.StatusBarCompat;
import com.welranor.xrecycleview.OnLoaddingListener;

public abstract class BaseFragment extends Fragment implements OnLoadSwitchClick, OnLoaddingListener {
    public SuperToolBar e;
    private View content;
    private LoadSwitchService switchService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        content = inflater.inflate(h(), root, false);
        e = BaseUtils.b(root, content);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        m();
        k();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        content = null;
        switchService = null;
    }

    /** layout */
    public int h() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return 0;
    }

    public SuperToolBar getToolBar() {
        return e;
    }

    public void m() {
        initView();
    }

    public void initView() {
    }

    public void k() {
        initData();
    }

    public void initData() {
        observeViewModel();
    }

    public void observeViewModel() {
        initObserver();
    }

    public void initObserver() {
        observeData();
    }

    public void observeData() {
    }

    /** last step of setting up the view */
    public void loadData() {
    }

    public BaseActivity g() {
        return (BaseActivity) getActivity();
    }

    public BaseActivity getActivitySupper() {
        return g();
    }

    public Activity getPageActivity() {
        return requireActivity();
    }

    public Activity getHostActivity() {
        return requireActivity();
    }

    public StatusBarCompat f() {
        return g().B();
    }

    /** a message to the host activity's K */
    public void switchPusher(int flag, Bundle data) {
        if (getActivity() instanceof BaseActivity) {
            g().K(flag, data);
        }
    }

    public void setPageState(int flag, Bundle data) {
        switchPusher(flag, data);
    }

    public void refresh(int requestCode, Bundle data) {
        onFragmentResult(requestCode, data);
    }

    public void onFragmentResult(int requestCode, Bundle data) {
    }

    /** the view the status pages stand in for */
    public View i() {
        return content;
    }

    public View getSwitchView() {
        return i();
    }

    public LoadSwitchService getSwitchService() {
        if (switchService == null) {
            View view = getSwitchView();
            if (view != null) {
                switchService = LoadSwitch.a().c(view, BaseUtils.a(getActivity(), this));
            }
        }
        return switchService;
    }

    public LoadSwitchService getRefreshHelper() {
        return getSwitchService();
    }

    /** shows the empty page */
    public void s(ContextData data) {
        LoadSwitchService service = getSwitchService();
        if (service != null) {
            service.d(data);
        }
    }

    /** fresh data follows: clear the list */
    public void z() {
        refreshAdapter();
    }

    public void refreshAdapter() {
        refreshHelper();
    }

    public void refreshHelper() {
    }

    /** the list asks for the next page */
    public void j() {
        onLoadMore();
    }

    public void onLoadMore() {
    }

    @Override
    public void u(ContextData data) {
        onEmptyRetry(data);
    }

    public void onEmptyRetry(ContextData data) {
        onLoadEmpty(data);
    }

    public void onLoadEmpty(ContextData data) {
        onEmptyClick(data);
    }

    public void onEmptyClick(ContextData data) {
        a.a(this, data);
    }

    @Override
    public void w(ContextData data) {
        onErrorRetry(data);
    }

    public void onErrorRetry(ContextData data) {
        onLoadError(data);
    }

    public void onLoadError(ContextData data) {
        onReloadClick(data);
    }

    public void onReloadClick(ContextData data) {
        a.b(this, data);
    }
}
