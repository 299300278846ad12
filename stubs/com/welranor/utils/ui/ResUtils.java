// Stand-in for the welranor utils ResUtils: colours and drawables from the app's resources.
package com.welranor.utils.ui;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.welranor.utils.AppUtils;

public final class ResUtils {
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppUtils.getApp(), colorRes);
    }

    public static Drawable getDrawable(int res) {
        return ContextCompat.getDrawable(AppUtils.getApp(), res);
    }
}
