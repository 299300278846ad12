// Stand-in for the welranor utils ScreenInfoUtils: screen sizes in pixels.
package com.welranor.utils.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.welranor.utils.AppUtils;

public final class ScreenInfoUtils {
    private static DisplayMetrics metrics() {
        return AppUtils.getApp().getResources().getDisplayMetrics();
    }

    private static DisplayMetrics real() {
        DisplayMetrics m = new DisplayMetrics();
        ((WindowManager) AppUtils.getApp().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(m);
        return m;
    }

    /** Width of the app's display area. */
    public static int getWidth() {
        return metrics().widthPixels;
    }

    /** Height of the app's display area. */
    public static int getHeight() {
        return metrics().heightPixels;
    }

    /** Full width of the screen. */
    public static int getRealWidth() {
        return real().widthPixels;
    }

    /** Full height of the screen. */
    public static int getRealHeight() {
        return real().heightPixels;
    }

    /** percent of the display height. */
    public static int getPercentHeight(int percent) {
        return getHeight() * percent / 100;
    }
}
