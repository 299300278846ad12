// Stands in for the maker's view model base (com.welranor.core.mvvm.BaseViewModel): live data, loaded flag, signals to its screen.
package com.welranor.core.mvvm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.welranor.core.activity.BaseActivity;
import com.welranor.core.fragment.BaseFragment;
import com.welranor.loadswitch.ContextData;
import com.welranor.loadswitch.LoadSwitchService;

import java.util.HashMap;
import java.util.Map;

public class BaseViewModel extends ViewModel {
    private final Map<String, MutableLiveData> liveData = new HashMap<>();
    private LifecycleOwner host;
    private boolean loaded;

    /** the view model that the screen's IViewModel names, bound to the screen */
    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> VM create(ViewModelStoreOwner screen, Intent intent) {
        IViewModel name = screen.getClass().getAnnotation(IViewModel.class);
        if (name == null) {
            throw new IllegalStateException(screen.getClass().getName() + " names no view model (@IViewModel)");
        }
        BaseViewModel vm = new ViewModelProvider(screen, new ViewModelProvider.NewInstanceFactory()).get(name.value());
        vm.host = (LifecycleOwner) screen;
        vm.parseIntent(intent);
        return (VM) vm;
    }

    /** onCreate, onResume and onDestroy follow the lifecycle */
    void follow(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                onCreate();
            } else if (event == Lifecycle.Event.ON_RESUME) {
                onResume();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                onDestroy();
            }
        });
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /** reads the screen's intent (a fragment's arguments as extras), before onCreate */
    public void parseIntent(Intent intent) {
    }

    private MutableLiveData live(String key) {
        MutableLiveData data = liveData.get(key);
        if (data == null) {
            data = new MutableLiveData();
            liveData.put(key, data);
        }
        return data;
    }

    public MutableLiveData obtainLiveData(Class<?> type) {
        return live(type.getName());
    }

    public MutableLiveData obtainLiveData(String key, Class<?> type) {
        return live(key + '#' + type.getName());
    }

    /** fresh data follows: the screen clears its list */
    public void finishRefresh() {
        if (host instanceof BaseActivity) {
            ((BaseActivity) host).refreshAdapter();
        } else if (host instanceof BaseFragment) {
            ((BaseFragment) host).resetAdapter();
        }
    }

    public void loadSucceed() {
        finishRefresh();
    }

    /** closes the screen */
    public void finish() {
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void setDataLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void checkRefresh(boolean loaded) {
        setDataLoaded(loaded);
    }

    public boolean isDataLoaded() {
        return loaded;
    }

    public boolean isPagingData() {
        return isDataLoaded();
    }

    /** shows the error page */
    public void showError(ContextData data) {
        LoadSwitchService service = getLoadSwitchService();
        if (service != null) {
            service.showError(data);
        }
    }

    public Context getContext() {
        return host instanceof Fragment ? ((Fragment) host).getActivity() : (Context) host;
    }

    public LifecycleOwner getLifecycleOwner() {
        return host;
    }

    public LoadSwitchService getLoadSwitchService() {
        return host instanceof BaseActivity ? ((BaseActivity) host).getSwitchService()
                : host instanceof BaseFragment ? ((BaseFragment) host).getSwitchService() : null;
    }
}
