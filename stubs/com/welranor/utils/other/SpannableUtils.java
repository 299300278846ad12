// Stand-in for the welranor utils SpannableUtils: builds styled text segment by segment.
package com.welranor.utils.other;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.welranor.utils.ui.ResUtils;

public final class SpannableUtils {
    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    /**
     * Each append starts a segment; the style calls that follow apply to it. A segment marked
     * setAppend(false) is not appended: its styles go to each of its occurrences in the text before it.
     */
    public static final class Builder {
        private final SpannableStringBuilder sb = new SpannableStringBuilder();
        private CharSequence text;
        private Drawable image;
        private int imageW = -1, imageH = -1;
        private boolean append = true, bold;
        private Integer color;
        private float proportion = 1f;
        private ClickableSpan click;

        Builder(CharSequence text) {
            this.text = text;
        }

        private Builder next(CharSequence text, Drawable image) {
            flush();
            this.text = text;
            this.image = image;
            imageW = imageH = -1;
            append = true;
            bold = false;
            color = null;
            proportion = 1f;
            click = null;
            return this;
        }

        private void flush() {
            if (image != null) {
                image.setBounds(0, 0, imageW >= 0 ? imageW : image.getIntrinsicWidth(), imageH >= 0 ? imageH : image.getIntrinsicHeight());
                int start = sb.length();
                sb.append("\uFFFC");
                sb.setSpan(new ImageSpan(image, DynamicDrawableSpan.ALIGN_BOTTOM), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style(start, sb.length());
            } else if (text == null || text.length() == 0) {
                return;
            } else if (append) {
                int start = sb.length();
                sb.append(text);
                style(start, sb.length());
            } else {
                String all = sb.toString(), key = text.toString();
                for (int i = all.indexOf(key); i >= 0; i = all.indexOf(key, i + key.length())) {
                    style(i, i + key.length());
                }
            }
        }

        private void style(int start, int end) {
            int f = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (color != null) sb.setSpan(new ForegroundColorSpan(color), start, end, f);
            if (bold) sb.setSpan(new StyleSpan(Typeface.BOLD), start, end, f);
            if (proportion != 1f) sb.setSpan(new RelativeSizeSpan(proportion), start, end, f);
            if (click != null) sb.setSpan(click, start, end, f);
        }

        public Builder append(CharSequence text) {
            return next(text, null);
        }

        public Builder appendImage(int drawableRes) {
            return next(null, ResUtils.getDrawable(drawableRes));
        }

        public Builder appendDrawable(Drawable drawable) {
            return next(null, drawable);
        }

        public Builder setImageSize(int width, int height) {
            imageW = width;
            imageH = height;
            return this;
        }

        public Builder setAppend(boolean append) {
            this.append = append;
            return this;
        }

        public Builder setBold() {
            bold = true;
            return this;
        }

        public Builder setClickSpan(ClickableSpan span) {
            click = span;
            return this;
        }

        public Builder setForegroundColorRes(int colorRes) {
            return setForegroundColor(ResUtils.getColor(colorRes));
        }

        public Builder setForegroundColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        public SpannableStringBuilder create() {
            next(null, null);
            return sb;
        }
    }
}
