// Stands in for the maker's helpers of the base screens (com.welranor.core.BaseUtils).
package com.welranor.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welranor.loadswitch.ContextData;
import com.welranor.loadswitch.OnLoadSwitchClick;
import com.welranor.supertoobar.SuperToolBar;

public class BaseUtils {

    /** status page clicks of a page, dropped once the page has gone */
    public static OnLoadSwitchClick safeClick(Context context, OnLoadSwitchClick click) {
        return new OnLoadSwitchClick() {
            @Override
            public void onEmptyRetry(ContextData data) {
                if (alive(context)) {
                    click.onEmptyRetry(data);
                }
            }

            @Override
            public void onErrorRetry(ContextData data) {
                if (alive(context)) {
                    click.onErrorRetry(data);
                }
            }
        };
    }

    private static boolean alive(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }

    /** puts a page layout into root under a title bar: the layout's own, or a new one that shows once used */
    public static SuperToolBar setupToolBar(LinearLayout root, View content) {
        root.setOrientation(LinearLayout.VERTICAL);
        SuperToolBar toolBar = find(content);
        if (toolBar == null) {
            toolBar = new SuperToolBar(root.getContext());
            toolBar.setVisibility(View.GONE);
            root.addView(toolBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return toolBar;
    }

    private static SuperToolBar find(View view) {
        if (view instanceof SuperToolBar) {
            return (SuperToolBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SuperToolBar found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
