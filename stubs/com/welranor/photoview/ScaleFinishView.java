// Stand-in for com.welranor.photoview.ScaleFinishView: a frame whose content the user drags down to close the page; it shrinks and follows the finger.
package com.welranor.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ScaleFinishView extends FrameLayout {
    public interface OnSwipeListener {
        /** The drag ended; isFinish is true when it went far enough to close. */
        void onSwipeEnd(boolean isFinish);

        /** The content was dragged progress pixels down; ratio runs from 1 (in place) towards 0. */
        boolean onSwiping(float progress, float ratio);
    }

    /** A drag past this share of the height closes. */
    private static final float FINISH_SHARE = 0.2f;
    private final int touchSlop;
    private OnSwipeListener listener;
    private float downX;
    private float downY;
    private boolean dragging;

    public ScaleFinishView(Context context) {
        this(context, null);
    }

    public ScaleFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    private boolean zoomed() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PhotoView && ((PhotoView) child).getScale() > 1) return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                if (ev.getPointerCount() == 1 && dy > touchSlop && dy > Math.abs(dx) && !zoomed()) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging && !onInterceptTouchEvent(ev)) return true;
        float dy = Math.max(0, ev.getRawY() - downY);
        float ratio = getHeight() == 0 ? 1 : 1 - Math.min(1, dy / getHeight());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.setTranslationX(ev.getRawX() - downX);
                    child.setTranslationY(dy);
                    child.setScaleX(Math.max(0.5f, ratio));
                    child.setScaleY(Math.max(0.5f, ratio));
                }
                if (getBackground() != null) getBackground().setAlpha((int) (255 * ratio));
                if (listener != null) listener.onSwiping(dy, ratio);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                boolean finish = ev.getActionMasked() == MotionEvent.ACTION_UP && dy > getHeight() * FINISH_SHARE;
                if (!finish) {
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
                    }
                    if (getBackground() != null) getBackground().setAlpha(255);
                }
                if (listener != null) listener.onSwipeEnd(finish);
                return true;
            default:
                return true;
        }
    }
}
