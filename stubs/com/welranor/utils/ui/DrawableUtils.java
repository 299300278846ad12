// Stand-in for the welranor utils DrawableUtils: shape drawables, selectors and TextView compound drawables.
package com.welranor.utils.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.welranor.utils.other.DimensUtils;

public final class DrawableUtils {
    private static final int[] SELECTED = {android.R.attr.state_selected};

    /** Text colours: selectedRes when selected, else normalRes. */
    public static ColorStateList createColorStateList(int normalRes, int selectedRes) {
        return new ColorStateList(new int[][]{SELECTED, {}}, new int[]{ResUtils.getColor(selectedRes), ResUtils.getColor(normalRes)});
    }

    public static TvDrawable textViewDrawable(TextView tv, int drawableRes) {
        return new TvDrawable(tv, ResUtils.getDrawable(drawableRes));
    }

    public static TvDrawable textViewDrawable(TextView tv, Drawable drawable) {
        return new TvDrawable(tv, drawable);
    }

    /** A solid colour with corners of radiusDp. */
    public static GradientDrawable createRoundDrawable(int colorRes, float radiusDp) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(ResUtils.getColor(colorRes));
        g.setCornerRadius(DimensUtils.dip2px(radiusDp));
        return g;
    }

    /** A solid colour with a stroke of strokeDp and corners of radiusDp. */
    public static GradientDrawable createStrokeDrawable(int solidRes, int strokeRes, float radiusDp, float strokeDp) {
        GradientDrawable g = createRoundDrawable(solidRes, radiusDp);
        g.setStroke(Math.max(1, DimensUtils.dip2px(strokeDp)), ResUtils.getColor(strokeRes));
        return g;
    }

    /** A solid colour with the corners top-left, top-right, bottom-right, bottom-left in dp. */
    public static GradientDrawable createRoundDrawable(int colorRes, float[] radiiDp) {
        float[] r = new float[8];
        for (int i = 0; i < 4; i++) r[2 * i] = r[2 * i + 1] = DimensUtils.dip2px(radiiDp[i]);
        GradientDrawable g = new GradientDrawable();
        g.setColor(ResUtils.getColor(colorRes));
        g.setCornerRadii(r);
        return g;
    }

    public static GradientDrawable createRoundDrawable(int colorRes, float tl, float tr, float br, float bl) {
        return createRoundDrawable(colorRes, new float[]{tl, tr, br, bl});
    }

    /** Resources (drawables or colours) by the selected state. */
    public static Drawable createSelector(int normalRes, int selectedRes) {
        return createSelector(ResUtils.getDrawable(normalRes), ResUtils.getDrawable(selectedRes));
    }

    public static StateListDrawable createSelector(Drawable normal, Drawable selected) {
        StateListDrawable s = new StateListDrawable();
        s.addState(SELECTED, selected);
        s.addState(new int[]{}, normal);
        return s;
    }

    /** Puts a drawable beside a TextView's text: location 1 left, 2 top, 3 right, 4 bottom. */
    public static final class TvDrawable {
        private final TextView tv;
        private final Drawable drawable;
        private int location = 1, width = -1, height = -1;

        TvDrawable(TextView tv, Drawable drawable) {
            this.tv = tv;
            this.drawable = drawable.mutate();
        }

        public TvDrawable location(int location) {
            this.location = location;
            return this;
        }

        /** Width and height in dp. */
        public TvDrawable size(int sizeDp) {
            width = height = DimensUtils.dip2px(sizeDp);
            return this;
        }

        public TvDrawable width(int widthPx) {
            width = widthPx;
            return this;
        }

        public TvDrawable height(int heightPx) {
            height = heightPx;
            return this;
        }

        public TvDrawable color(int colorRes) {
            DrawableCompat.setTint(drawable, ResUtils.getColor(colorRes));
            return this;
        }

        public void set() {
            drawable.setBounds(0, 0, width >= 0 ? width : drawable.getIntrinsicWidth(), height >= 0 ? height : drawable.getIntrinsicHeight());
            Drawable[] ds = tv.getCompoundDrawables();
            ds[location - 1] = drawable;
            tv.setCompoundDrawables(ds[0], ds[1], ds[2], ds[3]);
        }
    }
}
