// Stand-in for com.welranor.stickyrecyclerview.StickyHeadersItemDecoration: draws section headers above their items, the current one stuck to the top.
package com.welranor.stickyrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeadersItemDecoration extends RecyclerView.ItemDecoration {
    private final HeaderStore headerStore;
    private final boolean reverse;
    private final DrawOrder drawOrder;

    public StickyHeadersItemDecoration(HeaderStore headerStore, boolean reverse, DrawOrder drawOrder) {
        this.headerStore = headerStore;
        this.reverse = reverse;
        this.drawOrder = drawOrder;
    }

    /** Drops the cached headers whenever the adapter's data changes. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter == null) {
            return;
        }
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerStore.clear();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                headerStore.onItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                headerStore.onItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                headerStore.onItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                headerStore.onItemRangeMoved(fromPosition, toPosition, itemCount);
            }
        });
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int height = holder.getLayoutPosition() >= 0 && headerStore.isHeader(holder) ? headerStore.getHeaderHeight(holder) : 0;
        outRect.set(0, reverse ? 0 : height, 0, reverse ? height : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (drawOrder == DrawOrder.UnderItems) {
            drawHeaders(canvas, parent);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (drawOrder == DrawOrder.OverItems) {
            drawHeaders(canvas, parent);
        }
    }

    private void drawHeaders(Canvas canvas, RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            boolean stuck = i == 0 && headerStore.isSticky() && !reverse;
            if (holder.getLayoutPosition() < 0 || !(stuck || headerStore.isHeader(holder))) {
                continue;
            }
            StickyRootView header = headerStore.getHeader(holder);
            if (header == null || header.getContentView().getVisibility() == View.GONE) {
                continue;
            }
            int height = headerStore.getHeaderHeight(holder);
            float top = reverse ? child.getBottom() : child.getTop() - height;
            top += child.getTranslationY();
            if (stuck) {
                top = Math.max(top, 0);
                View next = nextHeaderItem(parent, i + 1);
                if (next != null) {
                    float nextTop = next.getTop() + next.getTranslationY() - headerStore.getHeaderHeight(parent.getChildViewHolder(next));
                    top = Math.min(top, nextTop - height);
                }
            }
            canvas.save();
            canvas.translate(0, top);
            header.getContentView().draw(canvas);
            canvas.restore();
        }
    }

    /** The first child from index start on whose item has a header of its own. */
    private View nextHeaderItem(RecyclerView parent, int start) {
        for (int i = start; i < parent.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(parent.getChildAt(i));
            if (holder.getLayoutPosition() >= 0 && headerStore.isHeader(holder)) {
                return parent.getChildAt(i);
            }
        }
        return null;
    }
}
