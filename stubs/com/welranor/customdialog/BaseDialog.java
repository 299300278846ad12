// Stands in for the maker's dialog base (com.welranor.customdialog.BaseDialog): layout, views and window set by the subclass.
package com.welranor.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(i());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        m(params);
        window.setAttributes(params);
        l();
    }

    /** layout */
    public abstract int i();

    /** sets up the views */
    public void l() {
    }

    /** window attributes */
    public void m(WindowManager.LayoutParams params) {
        params.width = k();
    }

    /** window width */
    public int k() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void g() {
        if (isShowing()) {
            dismiss();
        }
    }
}
