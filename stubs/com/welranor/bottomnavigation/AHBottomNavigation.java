// Stand-in for com.welranor.bottomnavigation.AHBottomNavigation: a bottom navigation bar of items that can drive a ViewPager.
package com.welranor.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.welranor.core.R;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends LinearLayout {
    /** Without ALWAYS_SHOW only the selected item shows its title. */
    public enum TitleState { ALWAYS_SHOW }

    public interface OnTabSelectedListener {
        /** Returns false to keep the current item. */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private int accentColor;
    private final int inactiveColor;
    private TitleState titleState;
    private OnTabSelectedListener listener;
    private ViewPager pager;
    private boolean smooth;
    private int current;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        accentColor = ContextCompat.getColor(context, R.color.colorBottomNavigationAccent);
        inactiveColor = ContextCompat.getColor(context, R.color.colorBottomNavigationInactive);
    }

    public void setAccentColor(int color) {
        accentColor = color;
        refresh();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setTitleState(TitleState state) {
        titleState = state;
        refresh();
    }

    /** Adds an item. */
    public void addItem(AHBottomNavigationItem item) {
        final int position = items.size();
        items.add(item);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.addView(new ImageView(getContext()), new LayoutParams((int) (24 * density), (int) (24 * density)));
        TextView title = new TextView(getContext());
        title.setTextSize(12);
        title.setText(item.titleRes);
        view.addView(title);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
            }
        });
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        refresh();
    }

    /** Sets the listener asked on every tap. */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Lets the bar turn the pager's pages and follow the pager when it is swiped. */
    public void setupWithViewPager(ViewPager pager, boolean smooth) {
        this.pager = pager;
        this.smooth = smooth;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                refresh();
            }
        });
        pager.setCurrentItem(current, false);
    }

    public void setCurrentItem(int position) {
        if (position < 0 || position >= items.size()) return;
        boolean wasSelected = position == current;
        if (listener != null && !listener.onTabSelected(position, wasSelected) || wasSelected) return;
        current = position;
        refresh();
        if (pager != null) pager.setCurrentItem(position, smooth);
    }

    private void refresh() {
        for (int i = 0; i < items.size(); i++) {
            LinearLayout view = (LinearLayout) getChildAt(i);
            boolean selected = i == current;
            AHBottomNavigationItem item = items.get(i);
            ((ImageView) view.getChildAt(0)).setImageResource(selected ? item.selectedIconRes : item.iconRes);
            TextView title = (TextView) view.getChildAt(1);
            title.setTextColor(selected ? accentColor : inactiveColor);
            title.setVisibility(selected || titleState == TitleState.ALWAYS_SHOW ? VISIBLE : GONE);
            view.setSelected(selected);
        }
    }
}
