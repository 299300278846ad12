// Stand-in for com.welranor.xviewpager.listener.ViewPageHelperListener: makes the view of one banner page.
package com.welranor.xviewpager.listener;

import android.content.Context;
import android.view.View;

import com.welranor.xviewpager.view.BannerViewPager;

public interface ViewPageHelperListener<T> {
    View createView(Context context, BannerViewPager banner, T data, int position);
}
