// Stands in for the maker's status page factory (com.welranor.loadswitch.LoadSwitch).
package com.welranor.loadswitch;

import android.view.View;

import com.welranor.core.R;

public class LoadSwitch {
    private static final LoadSwitch DEFAULT = new LoadSwitch();

    public static LoadSwitch getDefault() {
        return DEFAULT;
    }

    /** the switch of a view: one per view, made on first call */
    public LoadSwitchService register(View target, OnLoadSwitchClick click) {
        Object known = target.getTag(R.id.LoadSwitch_Main_Id);
        if (known instanceof LoadSwitchService) {
            return (LoadSwitchService) known;
        }
        LoadSwitchService service = new LoadSwitchService(target, click);
        target.setTag(R.id.LoadSwitch_Main_Id, service);
        return service;
    }
}
