// Stand-in for com.welranor.xviewpager.ConvenientBanner: a looping banner view (a BannerViewPager inside a frame) turning at a given interval.
package com.welranor.xviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.welranor.xviewpager.listener.ViewPageHelperListener;
import com.welranor.xviewpager.view.BannerViewPager;

import java.util.List;

public class ConvenientBanner extends FrameLayout {
    private final BannerViewPager pager;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new BannerViewPager(context);
        pager.setCanLoop(true);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the pages: one per item of data, each made by listener. */
    @SuppressWarnings("unchecked")
    public void setPages(ViewPageHelperListener<?> listener, List<?> data) {
        pager.setPages((ViewPageHelperListener<Object>) listener, (List<Object>) data);
    }

    /** Starts turning, one page every intervalMs. */
    public void startTurning(long intervalMs) {
        pager.setTurningInterval(intervalMs);
        pager.startTurning();
    }

    /** Stops turning. */
    public void stopTurning() {
        pager.stopTurning();
    }
}
