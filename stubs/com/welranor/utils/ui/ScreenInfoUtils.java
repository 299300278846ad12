// Stand-in for the welranor utils ScreenInfoUtils: screen sizes in pixels.
package com.welranor.utils.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.welranor.utils.AppUtils;

public final class ScreenInfoUtils {
    private static DisplayMetrics metrics() {
        return AppUtils.a().getResources().getDisplayMetrics();
    }

    private static DisplayMetrics real() {
        DisplayMetrics m = new DisplayMetrics();
        ((WindowManager) AppUtils.a().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(m);
        return m;
    }

    /** Width of the app's display area. */
    public static int i() {
        return metrics().widthPixels;
    }

    public static int getWidth() {
        return i();
    }

    /** Height of the app's display area. */
    public static int e() {
        return metrics().heightPixels;
    }

    /** Full width of the screen. */
    public static int d() {
        return real().widthPixels;
    }

    /** Full height of the screen. */
    public static int a() {
        return real().heightPixels;
    }

    /** percent of the display height. */
    public static int g(int percent) {
        return e() * percent / 100;
    }
}
