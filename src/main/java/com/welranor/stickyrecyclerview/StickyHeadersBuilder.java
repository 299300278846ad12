/*
 * Collects sticky-header settings through chained setters and turns them into a decoration in
 * build, which shares one HeaderStore between the decoration and, when a click listener is set, a
 * touch listener registered on the RecyclerView.
 */
package com.welranor.stickyrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeadersBuilder {

    /**
     * Headers stick by default; drawing defaults to over the items, with padding and offset at 0.
     */
    private boolean sticky = true;
    private RecyclerView.Adapter adapter;
    private OnHeaderClickListener clickListener;
    private StickyHeadersAdapter stickyAdapter;
    private DrawOrder drawOrder = DrawOrder.OverItems;
    private RecyclerView recyclerView;
    private boolean reverse;
    private int headerPadding;
    private int offset;

    /**
     * setRecyclerView and setStickyAdapter must come first, since the store and the touch listener
     * read them here; each call adds one more touch listener when a click listener is set.
     */
    public StickyHeadersItemDecoration build() {
        HeaderStore headerStore = new HeaderStore(recyclerView, stickyAdapter, sticky);
        headerStore.setOffset(offset);
        headerStore.setHeaderPadding(headerPadding);
        StickyHeadersItemDecoration rv = new StickyHeadersItemDecoration(headerStore, reverse, drawOrder);
        rv.setAdapter(adapter);
        if (clickListener != null) {
            StickyHeadersTouchListener listener = new StickyHeadersTouchListener(recyclerView, headerStore);
            listener.setReverse(reverse);
            listener.setOnHeaderClickListener(clickListener);
            recyclerView.addOnItemTouchListener(listener);
        }
        return rv;
    }

    public StickyHeadersBuilder setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public StickyHeadersBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public StickyHeadersBuilder setOnHeaderClickListener(OnHeaderClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public StickyHeadersBuilder setSticky(boolean sticky) {
        this.sticky = sticky;
        return this;
    }

    /**
     * 设置Header转换器
     *
     * @param stickyAdapter Header转换器
     * @param reverse       反向Header，原本标题是往上顶的，现在是往下堆叠的
     * @return
     */
    public StickyHeadersBuilder setStickyAdapter(StickyHeadersAdapter stickyAdapter, boolean reverse) {
        // The same reverse flag goes to the decoration and the touch listener in build.
        this.stickyAdapter = stickyAdapter;
        this.reverse = reverse;
        return this;
    }

}
