// Stand-in for com.welranor.xtablayout.XTabLayout: a scrollable row of tabs with an indicator line, optionally tied to a ViewPager.
package com.welranor.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    private final Strip strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final ColorStateList textColors;
    private final float density;
    private Tab selected;
    private ViewPager pager;
    private PagerAdapter pagerAdapter;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            strip.setPosition(position + offset);
        }

        @Override
        public void onPageSelected(int position) {
            if (position < tabs.size() && tabs.get(position) != selected) select(tabs.get(position), true);
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            setPagerAdapter(newAdapter);
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        TypedValue primary = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
        textColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{primary.data, 0xFF666666});
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new Strip(context, primary.data);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab();
    }

    /** Adds a tab at the end. */
    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        if (setSelected) select(tab, true);
    }

    /** Removes all tabs. */
    public void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
        selected = null;
        strip.setPosition(-1);
    }

    /** Selects the tab at position, telling the listeners only when notify is true. */
    public void setCurrentTabPosition(int position, boolean notify) {
        if (position >= 0 && position < tabs.size()) select(tabs.get(position), notify);
    }

    public void setCurrentTabPosition(int position) {
        setCurrentTabPosition(position, true);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /** Adds a listener. */
    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** Makes one tab per page of the pager's adapter (titled by it) and keeps tabs and pages in step. */
    public void setupWithViewPager(ViewPager viewPager) {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
            pager.removeOnAdapterChangeListener(adapterListener);
        }
        pager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
            viewPager.addOnAdapterChangeListener(adapterListener);
        }
        setPagerAdapter(viewPager == null ? null : viewPager.getAdapter());
    }

    private void setPagerAdapter(PagerAdapter adapter) {
        if (pagerAdapter != null) pagerAdapter.unregisterDataSetObserver(adapterObserver);
        pagerAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(adapterObserver);
        populate();
    }

    private void populate() {
        removeAllTabs();
        if (pagerAdapter == null) return;
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            addTab(newTab().setText(pagerAdapter.getPageTitle(i)), false);
        }
        setCurrentTabPosition(pager.getCurrentItem(), false);
    }

    private void select(Tab tab, boolean notify) {
        if (tab == selected) {
            if (notify) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
            return;
        }
        Tab old = selected;
        selected = tab;
        if (old != null) {
            old.view.setSelected(false);
            if (notify) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(old);
        }
        tab.view.setSelected(true);
        strip.setPosition(tab.position);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.view.getLeft() + tab.view.getWidth() / 2 - getWidth() / 2, 0);
            }
        });
        if (pager != null && pager.getCurrentItem() != tab.position) pager.setCurrentItem(tab.position);
        if (notify) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab);
    }

    public final class Tab {
        final LinearLayout view;
        private TextView text;
        private ImageView icon;
        int position = -1;

        Tab() {
            view = new LinearLayout(getContext());
            view.setOrientation(LinearLayout.VERTICAL);
            view.setGravity(Gravity.CENTER);
            int padding = (int) (12 * density);
            view.setPadding(padding, 0, padding, 0);
            icon = new ImageView(getContext());
            icon.setVisibility(GONE);
            text = new TextView(getContext());
            text.setTextSize(15);
            text.setSingleLine();
            text.setTextColor(textColors);
            view.addView(icon);
            view.addView(text);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(Tab.this, true);
                }
            });
        }

        /** Shows the layout in the tab; its android:id/text1 and android:id/icon become the tab's text and icon. */
        public Tab setCustomView(int layoutRes) {
            view.removeAllViews();
            View custom = LayoutInflater.from(getContext()).inflate(layoutRes, view, false);
            view.addView(custom);
            TextView customText = custom.findViewById(android.R.id.text1);
            if (customText != null) {
                customText.setText(text.getText());
                text = customText;
            }
            ImageView customIcon = custom.findViewById(android.R.id.icon);
            if (customIcon != null) icon = customIcon;
            return this;
        }

        /** Sets the text. */
        public Tab setText(CharSequence title) {
            text.setText(title);
            return this;
        }

        public Tab setIcon(int resId) {
            icon.setImageResource(resId);
            icon.setVisibility(VISIBLE);
            return this;
        }

        /** The text view. */
        public TextView getTextView() {
            return text;
        }

        public ImageView getImageView() {
            return icon;
        }

        public View getView() {
            return view;
        }

        /** The position. */
        public int getPosition() {
            return position;
        }
    }

    private final class Strip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float position = -1;

        Strip(Context context, int color) {
            super(context);
            setWillNotDraw(false);
            paint.setColor(color);
        }

        void setPosition(float position) {
            this.position = position;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            View tab = position < 0 ? null : getChildAt((int) position);
            if (tab == null) return;
            float left = tab.getLeft();
            float right = tab.getRight();
            float offset = position - (int) position;
            View next = getChildAt((int) position + 1);
            if (offset > 0 && next != null) {
                left += (next.getLeft() - left) * offset;
                right += (next.getRight() - right) * offset;
            }
            float inset = (right - left) / 4;
            canvas.drawRect(left + inset, getHeight() - 2 * density, right - inset, getHeight(), paint);
        }
    }
}
