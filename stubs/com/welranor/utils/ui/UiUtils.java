// Stand-in for the welranor utils UiUtils: an activity's content view and plain inflation.
package com.welranor.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public final class UiUtils {
    public static View getContentView(Activity activity) {
        return activity == null ? null : activity.findViewById(android.R.id.content);
    }

    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
