// Stands in for the maker's view model fragment (com.welranor.core.mvvm.BaseMvvmFragment): the IViewModel view model, fed the arguments as an Intent.
package com.welranor.core.mvvm;

import android.content.Intent;
import android.os.Bundle;

import com.welranor.core.fragment.BaseFragment;

public abstract class BaseMvvmFragment<VM extends BaseViewModel> extends BaseFragment {
    private VM viewModel;

    public VM A() {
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

    public VM getViewModel() {
        return A();
    }

    public VM getMViewModel() {
        return A();
    }

    /** sets up what the view model needs from the fragment */
    public void b() {
    }

    @Override
    public void initData() {
        b();
        A().follow(getViewLifecycleOwner().getLifecycle());
        super.initData();
    }
}
