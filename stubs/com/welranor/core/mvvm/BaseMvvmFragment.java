// Stands in for the maker's view model fragment (com.welranor.core.mvvm.BaseMvvmFragment): the IViewModel view model, fed the arguments as an Intent.
package com.welranor.core.mvvm;

import android.content.Intent;
import android.os.Bundle;

import com.welranor.core.fragment.BaseFragment;

public abstract class BaseMvvmFragment<VM extends BaseViewModel> extends BaseFragment {
    private VM viewModel;

    public VM getViewModel() {
        if (viewModel == null) {
            Intent intent = new Intent();
            Bundle arguments = getArguments();
            if (arguments != null) {
                intent.putExtras(arguments);
            }
            viewModel = BaseViewModel.create(this, intent);
        }
        return viewModel;
    }

    public VM getMViewModel() {
        return getViewModel();
    }

    /** sets up what the view model needs from the fragment */
    public void initViewModel() {
    }

    @Override
    public void initData() {
        initViewModel();
        getViewModel().follow(getViewLifecycleOwner().getLifecycle());
        super.initData();
    }
}
