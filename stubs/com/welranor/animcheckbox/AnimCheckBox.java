// Stand-in for com.welranor.animcheckbox.AnimCheckBox: a round check box (with optional text) whose tick draws itself in.
package com.welranor.animcheckbox;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class AnimCheckBox extends AppCompatTextView {
    public interface OnCheckedChangeListener {
        boolean onCheckedChanged(AnimCheckBox checkBox, boolean isChecked);
    }

    private final Mark mark = new Mark();
    private boolean checked;
    private float progress;
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public AnimCheckBox(Context context) {
        this(context, null);
    }

    public AnimCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedValue primary = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
        mark.fill.setColor(primary.data);
        mark.line.setStrokeWidth(1.5f * density);
        mark.setBounds(0, 0, (int) (20 * density), (int) (20 * density));
        setCompoundDrawables(mark, null, null, null);
        setCompoundDrawablePadding((int) (6 * density));
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** Whether it is checked. */
    public boolean isChecked() {
        return checked;
    }

    /** Sets the state without telling the listener. */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked, animate, false);
    }

    /** Sets the state; the listener hears of a change when notify is true. */
    public void setChecked(boolean checked, boolean animate, boolean notify) {
        if (this.checked == checked) return;
        this.checked = checked;
        if (animator != null) animator.cancel();
        float target = checked ? 1 : 0;
        if (animate) {
            animator = ValueAnimator.ofFloat(progress, target).setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator a) {
                    setProgress((Float) a.getAnimatedValue());
                }
            });
            animator.start();
        } else {
            setProgress(target);
        }
        if (notify && listener != null) listener.onCheckedChanged(this, checked);
    }

    private void setProgress(float progress) {
        this.progress = progress;
        mark.invalidateSelf();
    }

    @Override
    public boolean performClick() {
        setChecked(!checked, true, true);
        return super.performClick();
    }

    /** The circle, filled and ticked as far as progress goes. */
    private final class Mark extends Drawable {
        final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path tick = new Path();
        private final Path part = new Path();

        Mark() {
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onBoundsChange(Rect b) {
            tick.reset();
            tick.moveTo(b.left + b.width() * 0.27f, b.top + b.height() * 0.5f);
            tick.lineTo(b.left + b.width() * 0.44f, b.top + b.height() * 0.66f);
            tick.lineTo(b.left + b.width() * 0.73f, b.top + b.height() * 0.36f);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float r = b.width() / 2f - line.getStrokeWidth();
            line.setColor(0xFFCCCCCC);
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, line);
            if (progress <= 0) return;
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r * progress, fill);
            PathMeasure measure = new PathMeasure(tick, false);
            part.reset();
            measure.getSegment(0, measure.getLength() * progress, part, true);
            line.setColor(0xFFFFFFFF);
            canvas.drawPath(part, line);
        }

        @Override
        public void setAlpha(int alpha) {
            fill.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            fill.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
