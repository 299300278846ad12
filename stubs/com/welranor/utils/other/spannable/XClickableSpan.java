// Stand-in for the welranor utils XClickableSpan: a clickable span that keeps the text's own colour, without underline.
package com.welranor.utils.other.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class XClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
