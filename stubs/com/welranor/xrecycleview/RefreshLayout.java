// Stand-in for com.welranor.xrecycleview.RefreshLayout: pull to refresh on androidx SwipeRefreshLayout.
package com.welranor.xrecycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welranor.core.R;

public class RefreshLayout extends SwipeRefreshLayout {
    /** The layout that shows refreshing in place of this one (see SuperRecyclerView.setRefreshLayout). */
    RefreshLayout target;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.SwipeRefreshLayout_1, R.color.SwipeRefreshLayout_2,
                R.color.SwipeRefreshLayout_3, R.color.SwipeRefreshLayout_4);
    }

    private SwipeRefreshLayout.OnRefreshListener pull;

    public void setOnRefreshListener(OnRefreshListener listener) {
        setOnRefreshListener(listener == null ? null : (SwipeRefreshLayout.OnRefreshListener) listener::onRefresh);
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        pull = listener;
        super.setOnRefreshListener(listener);
    }

    /** true starts a refresh, as a pull does */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (target != null) {
            target.setRefreshing(refreshing);
        } else {
            boolean start = refreshing && !super.isRefreshing();
            super.setRefreshing(refreshing);
            if (start && pull != null) {
                pull.onRefresh();
            }
        }
    }

    @Override
    public boolean isRefreshing() {
        return target != null ? target.isRefreshing() : super.isRefreshing();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
