// Stand-in for com.welranor.xviewpager.view.XViewPager: the library's ViewPager.
package com.welranor.xviewpager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class XViewPager extends ViewPager {
    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
