// Stands in for the maker's loading dialog (com.welranor.customdialog.LoadDialog).
package com.welranor.customdialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welranor.core.R;

public class LoadDialog extends BaseDialog {
    private String text;
    private TextView textView;

    public LoadDialog(Context context) {
        super(context, R.style.WelranorDialogLoad);
    }

    @Override
    public int getLayoutId() {
        return R.layout.welranor_dialog_load;
    }

    @Override
    public void initView() {
        textView = findViewById(R.id.welranor_dialog_text);
        setText(text);
    }

    @Override
    public void initWindow(WindowManager.LayoutParams params) {
        super.initWindow(params);
        getWindow().setBackgroundDrawableResource(R.drawable.welranor_dialog_load_back);
    }

    /** hint under the circle */
    public void setText(String text) {
        this.text = text;
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
