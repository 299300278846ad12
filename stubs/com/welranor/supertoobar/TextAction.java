// Stands in for the maker's text action of the title bar (com.welranor.supertoobar.TextAction).
package com.welranor.supertoobar;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welranor.core.R;

public class TextAction extends Action {
    private final CharSequence text;

    public TextAction(SuperToolBar toolBar, CharSequence text) {
        super(toolBar);
        this.text = text;
    }

    @Override
    protected View create() {
        TextView view = new TextView(toolBar.getContext());
        view.setText(text);
        view.setTextSize(15);
        view.setTextColor(ContextCompat.getColor(toolBar.getContext(), R.color.welranor_supertoobar_text));
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), 0, dp(12), 0);
        return view;
    }
}
