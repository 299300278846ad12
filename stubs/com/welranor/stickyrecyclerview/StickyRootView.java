// Stand-in for com.welranor.stickyrecyclerview.StickyRootView: the root that holds one header view of a sticky-header list.
package com.welranor.stickyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class StickyRootView extends FrameLayout {
    View contentView;

    public StickyRootView(Context context) {
        super(context);
    }

    public StickyRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentView(View view) {
        removeAllViews();
        contentView = view;
        addView(view);
    }

    public View getContentView() {
        return contentView;
    }
}
