// Stands in for the maker's default status page clicks (com.welranor.core.listener): the page shows loading again.
package com.welranor.core.listener;

import com.welranor.core.activity.BaseActivity;
import com.welranor.core.fragment.BaseFragment;
import com.welranor.loadswitch.ContextData;
import com.welranor.loadswitch.LoadSwitchService;

public class DefaultLoadSwitchClick {

    /** empty page clicked */
    public static void onEmptyClick(Object owner, ContextData data) {
        LoadSwitchService service = owner instanceof BaseActivity ? ((BaseActivity) owner).getSwitchService()
                : owner instanceof BaseFragment ? ((BaseFragment) owner).getSwitchService() : null;
        if (service != null) {
            service.showLoading(new ContextData());
        }
    }

    /** error page clicked */
    public static void onErrorClick(Object owner, ContextData data) {
        onEmptyClick(owner, data);
    }
}
