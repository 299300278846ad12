// Stand-in for com.welranor.compatview.FrameScalLayout: a FrameLayout whose height is its width times a ratio.
package com.welranor.compatview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameScalLayout extends FrameLayout {
    private float ratio;

    public FrameScalLayout(Context context) {
        super(context);
    }

    public FrameScalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** height = width × ratio; 0 leaves the height to the layout params. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = Math.round(MeasureSpec.getSize(widthMeasureSpec) * ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
