/*
 * Turns single taps on header areas into OnHeaderClickListener calls. Every event is fed to a
 * GestureDetector in onInterceptTouchEvent; onSingleTapUp returns true when the tap lands on a
 * header, so the up event is intercepted instead of reaching the rows. onSingleTapConfirmed later
 * finds the header again, fetches its view from HeaderStore and reports it. Header areas are
 * located from the visible children through HeaderStore.
 */
package com.welranor.stickyrecyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Handles {@link OnHeaderClickListener } events for decorated {@code RecyclerView} instances.
 * Register an instance of this class with your host {@code RecyclerView} by calling
 * {@link RecyclerView#addOnItemTouchListener(RecyclerView.OnItemTouchListener) addOnItemTouchListener()}.
 */
public class StickyHeadersTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;
    private final HeaderStore headerStore;
    private OnHeaderClickListener headerClickListener;
    private boolean reverse;

    /**
     * Constructs a new StickyHeadersTouchListener to allow event-handling for
     * {@code StickyHeadersItemDecoration} instances
     *
     * @param recyclerView the {@code RecyclerView} to which this {@code RecyclerView.OnItemTouchListener} will be registered
     * @param headerStore  the {@code HeaderStore} that this {@code RecyclerView.OnItemTouchListener} will consult for headers
     */
    public StickyHeadersTouchListener(@NonNull RecyclerView recyclerView, @NonNull HeaderStore headerStore) {
        this.headerStore = headerStore;
        // SingleTapDetector is an inner class, so it reads this instance's headerStore, reverse
        // flag and listener.
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new SingleTapDetector(recyclerView));
    }

    public void setOnHeaderClickListener(@NonNull OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    /**
     * 设置头部的是否反转
     *
     * @param reverse
     */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Without a listener events are neither fed to the detector nor intercepted.
        return headerClickListener != null && gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    private class SingleTapDetector extends GestureDetector.SimpleOnGestureListener {
        private final RecyclerView recyclerView;

        public SingleTapDetector(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Finds the header position whose band contains the tap. Children from the last down to
         * index 1 are tested as header rows: without reverse the band is the header height just
         * above the row's top, e.g. top 300 and height 48 match 252 < y < 300; with reverse it
         * runs from the top to top plus height, inclusive. The first child is then tested for the
         * pinned header at the top, which counts only when sticky is on or that row is position 0.
         * -1 means no header.
         */
        private int getHeaderPositionAt(float x, float y) {
            // Reverse iterate so that the Views later in the list are treated as "above" earlier Views.
            for (int i = recyclerView.getChildCount() - 1; i > 0; i--) {
                View itemView = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
                if (holder == null) {
                    continue;
                }
                if (headerStore.isHeader(holder) && (!reverse && y < itemView.getTop() && itemView.getTop() - headerStore.getHeaderHeight(holder) < y
                        ||
                        (reverse && y >= itemView.getTop() && itemView.getTop() + headerStore.getHeaderHeight(holder) >= y))) {
                    return headerStore.findHeaderPosition(holder);
                }
            }

            View itemView = recyclerView.getChildAt(0);
            if (itemView != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
                if (holder == null) {
                    return -1;
                }
                if (headerStore.findHeaderPosition(holder) >= 0 && y < headerStore.getHeaderHeight(holder)
                        && (headerStore.getItemPosition(holder) == 0 || headerStore.isSticky())) {
                    return headerStore.findHeaderPosition(holder);
                }
            }

            return -1;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            int headerPosition = getHeaderPositionAt(event.getX(), event.getY());
            if (headerPosition != -1) {
                StickyRootView headerView = headerStore.getOrCreateHeader(headerPosition);
                // The header position also serves as the headerId.
                headerClickListener.onHeaderClick(headerView.getContentView(), headerPosition);
                return true;
            }
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // True here makes the detector report the up event as handled, which is what lets
            // onInterceptTouchEvent claim it.
            int headerPosition = getHeaderPositionAt(event.getX(), event.getY());
            return headerPosition != -1;
        }
    }

}
