// Stands in for the maker's base screen (com.welranor.core.activity.BaseActivity): layout under a title bar, status bar, status pages and the page's hooks.
package com.welranor.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welranor.core.BaseUtils;
import com.welranor.core.R;
import com.welranor.core.listener.DefaultLoadSwitchClick;
import com.welranor.loadswitch.ContextData;
import com.welranor.loadswitch.LoadSwitch;
import com.welranor.loadswitch.LoadSwitchService;
import com.welranor.loadswitch.OnLoadSwitchClick;
import com.welranor.supertoobar.SuperToolBar;
import com.welranor.utils.ui.StatusBarCompat;
import com.welranor.xrecycleview.OnLoaddingListener;

public abstract class BaseActivity extends AppCompatActivity implements OnLoadSwitchClick, OnLoaddingListener {
    public SuperToolBar toolBar;
    public StatusBarCompat statusBarCompat;
    private View content;
    private LoadSwitchService switchService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        parseIntent(getIntent());
        if (isFinishing()) return;
        LinearLayout root = new LinearLayout(this);
        content = getLayoutInflater().inflate(getLayoutId(), root, false);
        toolBar = BaseUtils.setupToolBar(root, content);
        setContentView(root);
        statusBarCompat = new StatusBarCompat(this);
        statusBarCompat.setStatusBarColor(getStatusBarColor(), isSwipeEnabled() || isFullScreen());
        setupViews();
        if (isPreloadEnabled()) {
            getSwitchService().showLoading(new ContextData());
        }
        initData();
        checkUpdate();
    }

    /** results reach ActivityCompat's delegate first, as older fragment releases did */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityCompat.PermissionCompatDelegate delegate = ActivityCompat.getPermissionCompatDelegate();
        if (delegate != null && delegate.onActivityResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** layout */
    public int getLayoutId() {
        return 0;
    }

    public StatusBarCompat getStatusBarCompat() {
        return statusBarCompat;
    }

    public StatusBarCompat getStatusBar() {
        return statusBarCompat;
    }

    public SuperToolBar getToolBar() {
        return toolBar;
    }

    /** status bar colour */
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.statusColorCustom);
    }

    /** whether the page draws under the status bar */
    public boolean isSwipeEnabled() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    /** whether the loading page shows from the start */
    public boolean isPreloadEnabled() {
        return false;
    }

    /** reads the intent, before the layout */
    public void parseIntent(Intent intent) {
    }

    public void setupViews() {
        initToolBar();
        initView();
        initListener();
    }

    public void initToolBar() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initData() {
        observeData();
    }

    public void observeData() {
        observeViewModel();
    }

    public void observeViewModel() {
    }

    public void checkUpdate() {
    }

    /** a message from a child fragment */
    public void onFragmentMessage(int flag, Bundle data) {
    }

    /** the view the status pages stand in for */
    public View getSwitchView() {
        return content;
    }

    public LoadSwitchService getSwitchService() {
        if (switchService == null) {
            View view = getSwitchView();
            if (view != null) {
                switchService = LoadSwitch.getDefault().register(view, BaseUtils.safeClick(this, this));
            }
        }
        return switchService;
    }

    public LoadSwitchService getLoadSwitchService() {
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
    public void refreshAdapter() {
    }

    /** the list asks for the next page */
    @Override
    public void onLoadMore() {
        loadMore();
    }

    public void loadMore() {
    }

    @Override
    public void onEmptyRetry(ContextData data) {
        onReload(data);
    }

    public void onReload(ContextData data) {
        DefaultLoadSwitchClick.onEmptyClick(this, data);
    }

    @Override
    public void onErrorRetry(ContextData data) {
        onRetry(data);
    }

    public void onRetry(ContextData data) {
        DefaultLoadSwitchClick.onErrorClick(this, data);
    }
}
