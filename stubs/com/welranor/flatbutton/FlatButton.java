// Stand-in for com.welranor.flatbutton.FlatButton: a text button drawing its own rounded, stroked, optionally gradient background per state.
package com.welranor.flatbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.welranor.core.R;

public class FlatButton extends AppCompatTextView {
    private static final GradientDrawable.Orientation[] ORIENTATIONS = GradientDrawable.Orientation.values();
    private final int[][] colors = new int[3][];
    private final GradientDrawable.Orientation[] orientations = new GradientDrawable.Orientation[3];
    private final float cornerRadius;
    private final int strokeWidth;
    private int strokeColor;
    private Integer rippleColor;
    private final boolean ownBackground;
    private final int clickDelay;
    private long lastClick;

    public FlatButton(Context context) {
        this(context, null);
    }

    public FlatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getGravity() == (Gravity.TOP | Gravity.START)) setGravity(Gravity.CENTER);
        setClickable(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlatButton);
        colors[0] = colors(a, R.styleable.FlatButton_colorNormal, R.styleable.FlatButton_colorNormal2, R.styleable.FlatButton_colorNormal3, null);
        colors[1] = colors(a, R.styleable.FlatButton_colorPressed, R.styleable.FlatButton_colorPressed2, R.styleable.FlatButton_colorPressed3, colors[0]);
        colors[2] = colors(a, R.styleable.FlatButton_colorEnable, R.styleable.FlatButton_colorEnable2, R.styleable.FlatButton_colorEnable3, colors[0]);
        orientations[0] = ORIENTATIONS[a.getInt(R.styleable.FlatButton_colorNormalOrientation, 6)];
        orientations[1] = ORIENTATIONS[a.getInt(R.styleable.FlatButton_colorPressedOrientation, 6)];
        orientations[2] = ORIENTATIONS[a.getInt(R.styleable.FlatButton_colorEnableOrientation, 6)];
        cornerRadius = a.getDimension(R.styleable.FlatButton_cornerRadius, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.FlatButton_strokeWidth, 0);
        strokeColor = a.getColor(R.styleable.FlatButton_strokeColor, 0);
        if (a.hasValue(R.styleable.FlatButton_colorRipple)) rippleColor = a.getColor(R.styleable.FlatButton_colorRipple, 0);
        clickDelay = a.getInt(R.styleable.FlatButton_clickDelay, 0);
        ownBackground = !a.hasValue(R.styleable.FlatButton_android_background);
        boolean pressedText = a.hasValue(R.styleable.FlatButton_colorPressedText);
        boolean enableText = a.hasValue(R.styleable.FlatButton_colorEnableText);
        if (!a.getBoolean(R.styleable.FlatButton_isUseTextColorList, false) && (pressedText || enableText)) {
            int normal = getCurrentTextColor();
            setTextColor(new ColorStateList(
                    new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                    new int[]{a.getColor(R.styleable.FlatButton_colorEnableText, normal), a.getColor(R.styleable.FlatButton_colorPressedText, normal), normal}));
        }
        a.recycle();
        updateBackground();
    }

    private static int[] colors(TypedArray a, int first, int second, int third, int[] fallback) {
        if (!a.hasValue(first)) return fallback != null ? fallback : new int[]{0};
        int c1 = a.getColor(first, 0);
        if (a.hasValue(third)) return new int[]{c1, a.getColor(second, c1), a.getColor(third, c1)};
        if (a.hasValue(second)) return new int[]{c1, a.getColor(second, c1)};
        return new int[]{c1};
    }

    private Drawable shape(int state) {
        GradientDrawable shape = new GradientDrawable();
        if (colors[state].length > 1) {
            shape.setOrientation(orientations[state]);
            shape.setColors(colors[state]);
        } else {
            shape.setColor(colors[state][0]);
        }
        shape.setCornerRadius(cornerRadius);
        if (strokeWidth > 0) shape.setStroke(strokeWidth, strokeColor);
        return shape;
    }

    private void updateBackground() {
        if (!ownBackground) return;
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{-android.R.attr.state_enabled}, shape(2));
        states.addState(new int[]{android.R.attr.state_pressed}, shape(1));
        states.addState(new int[]{}, shape(0));
        setBackground(rippleColor == null ? states : new RippleDrawable(ColorStateList.valueOf(rippleColor), states, null));
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    /** Sets the stroke colour from a colour resource. */
    public void setStrokeColor(int colorRes) {
        strokeColor = ContextCompat.getColor(getContext(), colorRes);
        updateBackground();
    }

    @Override
    public boolean performClick() {
        long now = SystemClock.uptimeMillis();
        if (clickDelay > 0 && now - lastClick < clickDelay) return false;
        lastClick = now;
        return super.performClick();
    }
}
