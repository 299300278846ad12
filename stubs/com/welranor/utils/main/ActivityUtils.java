// Stand-in for the welranor utils ActivityUtils: finds the Activity behind a Context.
package com.welranor.utils.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ActivityUtils {
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
