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
import com.welranor.core.listener.DefaultLoadSwitchClick;
import com.welranor.loadswitch.ContextData;
import com.welranor.loadswitch.LoadSwitch;
import com.welranor.loadswitch.LoadSwitchService;
import com.welranor.loadswitch.OnLoadSwitchClick;
import com.welranor.supertoobar.SuperToolBar;
import com.welranor.utils.ui.StatusBarCompat;
import com.welranor.xrecycleview.OnLoaddingListener;

public abstract class BaseFragment extends Fragment implements OnLoadSwitchClick, OnLoaddingListener {
    public SuperToolBar toolBar;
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
        content = inflater.inflate(getLayoutId(), root, false);
        toolBar = BaseUtils.setupToolBar(root, content);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        content = null;
        switchService = null;
    }

    /** layout */
    public int getLayoutId() {
        return 0;
    }

    public SuperToolBar getToolBar() {
        return toolBar;
    }

    public void initView() {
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

    public BaseActivity getActivitySupper() {
        return (BaseActivity) getActivity();
    }

    public Activity getPageActivity() {
        return requireActivity();
    }

    public Activity getHostActivity() {
        return requireActivity();
    }

    public StatusBarCompat getStatusBarCompat() {
        return getActivitySupper().getStatusBarCompat();
    }

    /** a message to the host activity's onFragmentMessage */
    public void switchPusher(int flag, Bundle data) {
        if (getActivity() instanceof BaseActivity) {
            getActivitySupper().onFragmentMessage(flag, data);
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
    public View getSwitchView() {
        return content;
    }

    public LoadSwitchService getSwitchService() {
        if (switchService == null) {
            View view = getSwitchView();
            if (view != null) {
                switchService = LoadSwitch.getDefault().register(view, BaseUtils.safeClick(getActivity(), this));
            }
        }
        return switchService;
    }

    public LoadSwitchService getRefreshHelper() {
        return getSwitchService();
    }

    /** shows the empty page */
    public void showEmpty(ContextData data) {
        LoadSwitchService service = getSwitchService();
        if (service != null) {
            service.showEmpty(data);
        }
    }

    /** fresh data follows: clear the list */
    public void resetAdapter() {
        refreshAdapter();
    }

    public void refreshAdapter() {
        refreshHelper();
    }

    public void refreshHelper() {
    }

    /** the list asks for the next page */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onEmptyRetry(ContextData data) {
        onLoadEmpty(data);
    }

    public void onLoadEmpty(ContextData data) {
        onEmptyClick(data);
    }

    public void onEmptyClick(ContextData data) {
        DefaultLoadSwitchClick.onEmptyClick(this, data);
    }

    @Override
    public void onErrorRetry(ContextData data) {
        onLoadError(data);
    }

    public void onLoadError(ContextData data) {
        onReloadClick(data);
    }

    public void onReloadClick(ContextData data) {
        DefaultLoadSwitchClick.onErrorClick(this, data);
    }
}
