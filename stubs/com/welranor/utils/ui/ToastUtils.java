// Stand-in for the welranor utils ToastUtils: the app's one current Toast.
package com.welranor.utils.ui;

import android.widget.Toast;

import com.welranor.utils.AppUtils;

public final class ToastUtils {
    private static Toast current;

    /** The toast last shown, or a new empty one. */
    public static Toast getToast() {
        if (current == null) current = new Toast(AppUtils.getApp());
        return current;
    }

    static void show(Toast toast) {
        if (current != null) current.cancel();
        current = toast;
        toast.show();
    }
}
