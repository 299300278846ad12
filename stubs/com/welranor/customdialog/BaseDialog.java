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
        setContentView(getLayoutId());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        initWindow(params);
        window.setAttributes(params);
        initView();
    }

    /** layout */
    public abstract int getLayoutId();

    /** sets up the views */
    public void initView() {
    }

    /** window attributes */
    public void initWindow(WindowManager.LayoutParams params) {
        params.width = getWindowWidth();
    }

    /** window width */
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }
}
