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
    public static ColorStateList a(int normalRes, int selectedRes) {
        return new ColorStateList(new int[][]{SELECTED, {}}, new int[]{ResUtils.a(selectedRes), ResUtils.a(normalRes)});
    }

    public static TvDrawable b(TextView tv, int drawableRes) {
        return new TvDrawable(tv, ResUtils.b(drawableRes));
    }

    public static TvDrawable textViewDrawable(TextView tv, int drawableRes) {
        return b(tv, drawableRes);
    }

    public static TvDrawable c(TextView tv, Drawable drawable) {
        return new TvDrawable(tv, drawable);
    }

    /** A solid colour with corners of radiusDp. */
    public static GradientDrawable d(int colorRes, float radiusDp) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(ResUtils.a(colorRes));
        g.setCornerRadius(DimensUtils.a(radiusDp));
        return g;
    }

    public static GradientDrawable createRoundDrawable(int colorRes, float radiusDp) {
        return d(colorRes, radiusDp);
    }

    /** A solid colour with a stroke of strokeDp and corners of radiusDp. */
    public static GradientDrawable e(int solidRes, int strokeRes, float radiusDp, float strokeDp) {
        GradientDrawable g = d(solidRes, radiusDp);
        g.setStroke(Math.max(1, DimensUtils.a(strokeDp)), ResUtils.a(strokeRes));
        return g;
    }

    /** A solid colour with the corners top-left, top-right, bottom-right, bottom-left in dp. */
    public static GradientDrawable g(int colorRes, float[] radiiDp) {
        float[] r = new float[8];
        for (int i = 0; i < 4; i++) r[2 * i] = r[2 * i + 1] = DimensUtils.a(radiiDp[i]);
        GradientDrawable g = new GradientDrawable();
        g.setColor(ResUtils.a(colorRes));
        g.setCornerRadii(r);
        return g;
    }

    public static GradientDrawable g(int colorRes, float tl, float tr, float br, float bl) {
        return g(colorRes, new float[]{tl, tr, br, bl});
    }

    /** Resources (drawables or colours) by the selected state. */
    public static Drawable h(int normalRes, int selectedRes) {
        return i(ResUtils.b(normalRes), ResUtils.b(selectedRes));
    }

    public static StateListDrawable i(Drawable normal, Drawable selected) {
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

        public TvDrawable c(int location) {
            this.location = location;
            return this;
        }

        public TvDrawable location(int location) {
            return c(location);
        }

        /** Width and height in dp. */
        public TvDrawable h(int sizeDp) {
            width = height = DimensUtils.a(sizeDp);
            return this;
        }

        public TvDrawable size(int sizeDp) {
            return h(sizeDp);
        }

        public TvDrawable g(int widthPx) {
            width = widthPx;
            return this;
        }

        public TvDrawable b(int heightPx) {
            height = heightPx;
            return this;
        }

        public TvDrawable f(int colorRes) {
            DrawableCompat.setTint(drawable, ResUtils.a(colorRes));
            return this;
        }

        public TvDrawable color(int colorRes) {
            return f(colorRes);
        }

        public void d() {
            drawable.setBounds(0, 0, width >= 0 ? width : drawable.getIntrinsicWidth(), height >= 0 ? height : drawable.getIntrinsicHeight());
            Drawable[] ds = tv.getCompoundDrawables();
            ds[location - 1] = drawable;
            tv.setCompoundDrawables(ds[0], ds[1], ds[2], ds[3]);
        }

        public void set() {
            d();
        }
    }
}
