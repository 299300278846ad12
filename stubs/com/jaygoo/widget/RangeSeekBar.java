// Stand-in for the RangeSeekBar library's view (com.jaygoo.widget.RangeSeekBar): a one-thumb seek bar over 0..100.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    /**
     * The range is fixed at 0..100 in this stub, unlike the library's view, where setRange sets
     * the minimum and maximum.
     */
    private static final float MAX = 100f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float progress;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        set(value, false);
    }

    private void set(float value, boolean fromUser) {
        value = Math.max(0f, Math.min(MAX, value));
        if (value == progress && fromUser) return;
        progress = value;
        invalidate();
        if (listener != null) listener.onRangeChanged(this, value, value, fromUser);
    }

    private float left() {
        return getPaddingLeft() + radius;
    }

    private float width() {
        return Math.max(1f, getWidth() - getPaddingRight() - radius - left());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = left() + width() * progress / MAX;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(left(), cy, left() + width(), cy, paint);
        paint.setColor(0xFF999999);
        canvas.drawLine(left(), cy, x, cy, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, cy, radius, paint);
        paint.setColor(0xFFCCCCCC);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(x, cy, radius, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, true);
                set((event.getX() - left()) / width() * MAX, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                set((event.getX() - left()) / width() * MAX, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                set((event.getX() - left()) / width() * MAX, true);
                if (listener != null) listener.onStopTrackingTouch(this, true);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
