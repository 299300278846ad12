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

    public static SuperToast c(String text) {
        return new SuperToast(text);
    }

    /** Shows as information. */
    public void m() {
        show(R.color.super_toast_color_info);
    }

    /** Shows as a warning. */
    public void o() {
        show(R.color.super_toast_color_warning);
    }

    /** An error message. */
    public static void h(String text) {
        c(text).show(R.color.super_toast_color_error);
    }

    /** A confirmation. */
    public static void i(String text) {
        c(text).show(R.color.super_toast_color_confirm);
    }

    public static void showInfoMessage(String text) {
        i(text);
    }

    public static void showMessage(String text) {
        c(text).m();
    }

    private void show(int colorRes) {
        Context context = AppUtils.a();
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        TextView tv = new TextView(context);
        int p = DimensUtils.a(10f);
        tv.setPadding(2 * p, p, 2 * p, p);
        tv.setText(text);
        tv.setTextColor(0xffffffff);
        tv.setGravity(Gravity.CENTER);
        tv.setBackground(DrawableUtils.d(colorRes, 20f));
        toast.setView(tv);
        ToastUtils.show(toast);
    }
}
