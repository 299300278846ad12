// Stands in for the maker's view model screen (com.welranor.core.mvvm.BaseMvvmActivity): the IViewModel view model, bound to this screen.
package com.welranor.core.mvvm;

import com.welranor.core.activity.BaseActivity;

public abstract class BaseMvvmActivity<VM extends BaseViewModel> extends BaseActivity {
    private VM viewModel;

    public VM getViewModel() {
        if (viewModel == null) {
            viewModel = BaseViewModel.create(this, getIntent());
        }
        return viewModel;
    }

    /** sets up what the view model needs from the screen */
    public void initViewModel() {
    }

    @Override
    public void initData() {
        initViewModel();
        getViewModel().follow(getLifecycle());
        super.initData();
    }
}
