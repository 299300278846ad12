// Stand-in for com.welranor.xviewpager.ViewPagerUtils: sets how long a ViewPager takes to scroll to a page.
package com.welranor.xviewpager;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public final class ViewPagerUtils {
    private ViewPagerUtils() {
    }

    public static void setScrollDuration(Context context, ViewPager pager, final int durationMs) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, new Scroller(context, new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, durationMs);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
