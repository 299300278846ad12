// Stand-in for com.welranor.xlayoutmanage.skidright.SkidRightLayoutManager: a horizontal stack of cards; the front card sits at the right, the next ones peek out smaller to its left, and a swipe to the right slides the front card away.
package com.welranor.xlayoutmanage.skidright;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SkidRightLayoutManager extends RecyclerView.LayoutManager {
    private static final int MAX_BEHIND = 4;
    private final float widthRatio;
    private final float scale;
    private RecyclerView recyclerView;
    private int itemWidth;
    private int itemHeight;
    /** Scrolled distance in px: item i is in front when it is i * itemWidth. */
    private int offset;

    /**
     * @param widthRatio card width as a part of the card height
     * @param scale      size of each card relative to the card in front of it
     */
    public SkidRightLayoutManager(Context context, float widthRatio, float scale) {
        this.widthRatio = widthRatio;
        this.scale = scale;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        int space = getWidth() - getPaddingLeft() - getPaddingRight();
        itemHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        itemWidth = Math.min(space, Math.round(itemHeight * widthRatio));
        offset = Math.max(0, Math.min(offset, maxOffset(count)));
        fill(recycler, count);
    }

    private int maxOffset(int count) {
        return (count - 1) * itemWidth;
    }

    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        if (itemWidth <= 0 || itemHeight <= 0) {
            return;
        }
        int front = offset / itemWidth;
        float slid = (offset % itemWidth) / (float) itemWidth;
        int frontLeft = getWidth() - getPaddingRight() - itemWidth;
        int peek = Math.round(itemWidth * (1 - scale));
        // farthest card first, so the front card is drawn on top
        for (int i = Math.min(count - 1, front + MAX_BEHIND); i >= front; i--) {
            float depth = i - front - slid;
            View view = recycler.getViewForPosition(i);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
            int left = depth < 0 ? frontLeft + Math.round(-depth * itemWidth) : frontLeft - Math.round(depth * peek);
            layoutDecorated(view, left, getPaddingTop(), left + itemWidth, getPaddingTop() + itemHeight);
            float size = depth < 0 ? 1 : (float) Math.pow(scale, depth);
            view.setPivotX(0);
            view.setPivotY(itemHeight / 2f);
            view.setScaleX(size);
            view.setScaleY(size);
        }
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0 || itemWidth <= 0) {
            return 0;
        }
        // a swipe to the right (dx < 0) brings the next card to the front
        int target = Math.max(0, Math.min(offset - dx, maxOffset(count)));
        int consumed = offset - target;
        offset = target;
        fill(recycler, count);
        return consumed;
    }

    /** When a swipe ends, settles on the nearest card. */
    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null && itemWidth > 0) {
            int target = Math.round(offset / (float) itemWidth) * itemWidth;
            if (target != offset) {
                recyclerView.smoothScrollBy(offset - target, 0);
            }
        }
    }
}
