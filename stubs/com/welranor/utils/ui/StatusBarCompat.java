// Stands in for the maker's status bar helper (com.welranor.utils.ui.StatusBarCompat).
package com.welranor.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarCompat {
    private final Activity activity;

    public StatusBarCompat(Activity activity) {
        this.activity = activity;
    }

    /** colours the status bar, or lets the page draw under a transparent one */
    public void setStatusBarColor(int color, boolean underBar) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (underBar) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            color = Color.TRANSPARENT;
        }
        window.setStatusBarColor(color);
    }

    /** dark icons */
    public void setStatusDarkColor() {
        icons(true);
    }

    /** light icons */
    public void setStatusLightColor() {
        icons(false);
    }

    private void icons(boolean dark) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static int height(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    /** a view as tall as the status bar */
    public static void setStatusBarHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        params.height = height(view.getContext());
        view.setLayoutParams(params);
    }

    /** moves a view below the status bar */
    public static void setTransparentViewMargin(View view) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin += height(view.getContext());
            view.setLayoutParams(params);
        }
    }

    /** pads a view's content below the status bar */
    public static void setTransparentViewPadding(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** lets a page draw under the status bar */
    public static void setTransparent(Activity activity) {
        new StatusBarCompat(activity).setStatusBarColor(Color.TRANSPARENT, true);
    }
}
