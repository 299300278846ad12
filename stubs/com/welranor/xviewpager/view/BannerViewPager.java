// Stand-in for com.welranor.xviewpager.view.BannerViewPager: a banner ViewPager fed by a ViewPageHelperListener, looping and turning on request.
package com.welranor.xviewpager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welranor.xviewpager.listener.ViewPageHelperListener;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends ViewPager {
    /** In loop mode the pages repeat this many times, and paging starts in the middle. */
    private static final int LOOPS = 200;
    private final List<Object> data = new ArrayList<>();
    private ViewPageHelperListener<Object> listener;
    private boolean canLoop;
    private boolean turning;
    private long interval = 3000;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = pages.getCount();
            if (count > 1) setCurrentItem(getCurrentItem() + 1 < count ? getCurrentItem() + 1 : 0, true);
            postDelayed(this, interval);
        }
    };

    private final PagerAdapter pages = new PagerAdapter() {
        @Override
        public int getCount() {
            return canLoop && data.size() > 1 ? data.size() * LOOPS : data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int real = position % data.size();
            View view = listener.createView(getContext(), BannerViewPager.this, data.get(real), real);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(pages);
    }

    /** Sets the pages: one per item of data, each made by listener. */
    @SuppressWarnings("unchecked")
    public <T> void setPages(ViewPageHelperListener<T> listener, List<T> data) {
        this.listener = (ViewPageHelperListener<Object>) listener;
        this.data.clear();
        if (data != null) this.data.addAll(data);
        pages.notifyDataSetChanged();
        setCurrentItem(pages.getCount() > this.data.size() ? this.data.size() * (LOOPS / 2) : 0, false);
        if (turning) startTurning();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        pages.notifyDataSetChanged();
    }

    public void setAutoTurning(boolean autoTurning) {
        if (autoTurning) startTurning(); else stopTurning();
    }

    public void setTurningInterval(long interval) {
        this.interval = interval;
    }

    /** Starts turning the pages. */
    public void startTurning() {
        turning = true;
        removeCallbacks(turn);
        postDelayed(turn, interval);
    }

    /** Stops turning the pages. */
    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    public int getItemCount() {
        return data.size();
    }

    public int getRealItemCount() {
        return data.size();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(turn);
        } else if (turning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            startTurning();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
