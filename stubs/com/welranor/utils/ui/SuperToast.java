// Stand-in for the welranor utils SuperToast: coloured toasts for info, confirm, warning and error messages.
package com.welranor.utils.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.welranor.core.R;
import com.welranor.utils.AppUtils;
import com.welranor.utils.other.DimensUtils;

public final class SuperToast {
    private final String text;

    private SuperToast(String text) {
        this.text = text == null ? "" : text;
    }

    public static SuperToast create(String text) {
        return new SuperToast(text);
    }

    /** Shows as information. */
    public void show() {
        show(R.color.super_toast_color_info);
    }

    /** Shows as a warning. */
    public void showWarning() {
        show(R.color.super_toast_color_warning);
    }

    /** An error message. */
    public static void showErrorMessage(String text) {
        create(text).show(R.color.super_toast_color_error);
    }

    /** A confirmation. */
    public static void showInfoMessage(String text) {
        create(text).show(R.color.super_toast_color_confirm);
    }

    public static void showMessage(String text) {
        create(text).show();
    }

    private void show(int colorRes) {
        Context context = AppUtils.getApp();
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        TextView tv = new TextView(context);
        int p = DimensUtils.dip2px(10f);
        tv.setPadding(2 * p, p, 2 * p, p);
        tv.setText(text);
        tv.setTextColor(0xffffffff);
        tv.setGravity(Gravity.CENTER);
        tv.setBackground(DrawableUtils.createRoundDrawable(colorRes, 20f));
        toast.setView(tv);
        ToastUtils.show(toast);
    }
}
