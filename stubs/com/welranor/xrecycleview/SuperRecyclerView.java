// Stand-in for com.welranor.xrecycleview.SuperRecyclerView: a RecyclerViewAutoLoadding inside a RefreshLayout, with its paging state.
package com.welranor.xrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welranor.core.R;

public class SuperRecyclerView extends FrameLayout {
    /** The layout that refreshes this list: the inner one, or the one given to setRefreshLayout. */
    public RefreshLayout refreshLayout;
    private final RefreshLayout inner;
    private final RecyclerViewAutoLoadding recyclerView;
    private final PageHelp pageHelp;
    private RefreshLayout.OnRefreshListener onRefreshListener;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.welranor_xrecycleview_super, this, true);
        inner = findViewById(R.id.swipe);
        this.refreshLayout = inner;
        recyclerView = findViewById(R.id.list_swipe_target);
        pageHelp = new PageHelp(context);
        pageHelp.addStatusListener(recyclerView);
    }

    public RecyclerViewAutoLoadding getRecyclerView() {
        return recyclerView;
    }

    public PageHelp getPageHelp() {
        return pageHelp;
    }

    public StatusChangListener getStatusChangListener() {
        return recyclerView;
    }

    public RefreshLayout.OnRefreshListener getOnRefreshListener() {
        return onRefreshListener;
    }

    public void setOnRefreshListener(RefreshLayout.OnRefreshListener listener) {
        onRefreshListener = listener;
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setOnLoaddingListener(OnLoaddingListener listener) {
        recyclerView.setOnLoaddingListener(listener);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        recyclerView.setLoadMoreEnabled(enabled);
    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /** Refreshes through a layout around this view; the inner one then only passes its state on to it. */
    public void setRefreshLayout(RefreshLayout refreshLayout) {
        if (refreshLayout == null || refreshLayout == this.refreshLayout) {
            return;
        }
        inner.setOnRefreshListener((RefreshLayout.OnRefreshListener) null);
        inner.setEnabled(false);
        inner.target = refreshLayout;
        this.refreshLayout = refreshLayout;
        this.refreshLayout.setOnRefreshListener(onRefreshListener);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /** A refresh layout around this view pulls only when the list is at its top. */
    @Override
    public boolean canScrollVertically(int direction) {
        return recyclerView.canScrollVertically(direction);
    }
}
