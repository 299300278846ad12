/*
 * Builds, measures and caches one header view per header position, plus header heights per item
 * position, for the decoration and the touch listener. Every position is the holder's layout
 * position minus offset, so rows before the data come out negative and have no header. With sticky
 * on, a non-header row belongs to the nearest header at or above it; with it off, only header rows
 * have one. Any data change drops both caches, so the next lookup rebuilds through the adapter.
 */
package com.welranor.stickyrecyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * 用于存储根节点
 */
public class HeaderStore {
    private final StickyHeadersAdapter adapter;
    /**
     * Header root views keyed by header position.
     */
    private final HashMap<Integer, StickyRootView> headerCache;
    /**
     * Header heights keyed by the position of the row that asked, not the header's, so rows
     * sharing a header each cache the same value.
     */
    private final HashMap<Integer, Integer> offsetCache;
    private final RecyclerView recyclerView;
    protected int offset;
    /**
     * 是否悬停
     */
    private boolean sticky;

    public HeaderStore(RecyclerView recyclerView, StickyHeadersAdapter adapter, boolean sticky) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.sticky = sticky;
        this.headerCache = new HashMap<>();
        this.offsetCache = new HashMap<>();
    }

    /**
     * Measures at exactly the RecyclerView's current width with unbounded height and lays out at
     * the origin; that measured height is what getHeaderHeight reports.
     */
    private void layoutHeader(View header) {
        header.measure(
                View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    public void clear() {
        headerCache.clear();
        offsetCache.clear();
    }

    /**
     * 找到可见位置的头部位置
     *
     * @param itemView
     * @return 没有找到返回-1
     */
    public int findHeaderPosition(@NonNull RecyclerView.ViewHolder itemView) {
        // Example with headers at 0 and 5 and sticky on: row 7 scans 7, 6, 5 and returns 5, while
        // row 5 returns itself. A negative position skips the loop and yields -1.
        int itemPosition = getItemPosition(itemView);
        if (isHeader(itemView)) {
            return itemPosition;
        }
        boolean isHeader = false;
        if (isSticky()) {
            for (int position = itemPosition; position >= 0; position--) {
                if (adapter.isHeader(position)) {
                    itemPosition = position;
                    isHeader = true;
                    break;
                }
            }
        }
        if (!isHeader) {
            return -1;
        }
        return itemPosition;
    }

    /**
     * 得到头部的高
     *
     * @param itemView
     * @return
     */
    public int getHeaderHeight(@NonNull RecyclerView.ViewHolder itemView) {
        int itemPosition = getItemPosition(itemView);
        // 没有的时候
        if (itemPosition < 0) {
            return 0;
        }
        // A missing header or a GONE content view gives 0; only a found header's height, including
        // 0 for GONE, is cached.
        if (!offsetCache.containsKey(itemPosition)) {
            StickyRootView rootView = getHeader(itemView);
            if (rootView == null) {
                return 0;
            }
            int height = rootView.contentView.getVisibility() == View.GONE ? 0 : rootView.getContentView().getMeasuredHeight();
            offsetCache.put(itemPosition, height);
        }
        return offsetCache.get(itemPosition);
    }

    /**
     * 获取头部
     * 通过头部的位置(头部的位置)
     *
     * @param headerPosition 头部的位置
     * @return
     */
    public StickyRootView getOrCreateHeader(int headerPosition) {
        if (headerPosition < 0) {
            return null;
        }
        // On a miss a holder is created, bound to the header position and laid out before its root
        // view is cached; later calls for that position reuse it without binding again.
        if (!headerCache.containsKey(headerPosition)) {
            CommonHeaderAdapter.StickyViewHolder header = adapter.onCreateViewHolder(recyclerView);
            adapter.onBindViewHolder(header, headerPosition);
            layoutHeader(header.itemView);
            headerCache.put(headerPosition, header.getRootView());
        }
        return headerCache.get(headerPosition);
    }

    /**
     * 获取头部
     * 通过一个Item的ViewHolder
     *
     * @param itemView 这个item的ViewHolder
     * @return
     */
    public StickyRootView getHeader(@NonNull RecyclerView.ViewHolder itemView) {
        int headerPosition = findHeaderPosition(itemView);
        return getOrCreateHeader(headerPosition);
    }

    /**
     * 获取这个view的实际位置，减去了偏移量
     *
     * @param viewHolder
     * @return
     */
    public int getItemPosition(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Example: layout position 3 with offset 1 gives data position 2.
        return viewHolder.getLayoutPosition() - offset;
    }

    /**
     * 是否是头部
     * 判断的位置需要算上头部预留的偏移量
     *
     * @param itemView
     * @return
     */
    public boolean isHeader(@NonNull RecyclerView.ViewHolder itemView) {
        int position = getItemPosition(itemView);
        if (position < 0) {
            return false;
        }
        return adapter.isHeader(position);
    }

    /**
     * 是否悬停
     *
     * @return
     */
    public boolean isSticky() {
        return sticky;
    }

    /**
     * Any data change drops every cached header view and height, since positions may have shifted.
     */
    public void onItemRangeChanged(int positionStart, int itemCount) {
        clear();
    }

    public void onItemRangeInserted(int positionStart, int itemCount) {
        clear();
    }

    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        clear();
    }

    public void onItemRangeRemoved(int positionStart, int itemCount) {
        clear();
    }

    public void setHeaderPadding(int padding) {
    }

    /**
     * Read by every position lookup; the caches are not cleared here, so entries cached before a
     * change keep their old keys.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }
}
