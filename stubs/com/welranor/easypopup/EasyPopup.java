// Stands in for the maker's popup window (com.welranor.easypopup.EasyPopup).
package com.welranor.easypopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private final Context context;
    private final int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private PopupWindow window;

    public EasyPopup(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** builds the window and hands its content to u */
    public void createPopup() {
        if (window == null) {
            window = new PopupWindow(LayoutInflater.from(context).inflate(layoutId, null), width, height, true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(true);
        }
        initViews(window.getContentView());
    }

    public void initViews(View contentView) {
    }

    /** shows below the anchor */
    public void showAsDropDown(View anchor) {
        if (window == null) {
            createPopup();
        }
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
