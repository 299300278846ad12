// Stand-in for com.welranor.stickyrecyclerview.StickyHeadersAdapter: makes and binds the header views of a sticky-header list.
package com.welranor.stickyrecyclerview;

import android.view.ViewGroup;

public interface StickyHeadersAdapter<VH extends CommonHeaderAdapter.StickyViewHolder> {
    VH onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(VH holder, int itemPosition);

    /** Whether the item at this position starts a section (has a header above it). */
    boolean isHeader(int position);
}
