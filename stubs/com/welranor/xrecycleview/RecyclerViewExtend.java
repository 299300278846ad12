// Stand-in for com.welranor.xrecycleview.RecyclerViewExtend: a RecyclerView with header views in front of its adapter's items.
package com.welranor.xrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;


import java.util.ArrayList;
import java.util.List;

public class RecyclerViewExtend extends RecyclerView {
    private static int nextHeaderType = -1000;
    private final List<View> headers = new ArrayList<>();
    private final List<Integer> headerTypes = new ArrayList<>();
    private final HeaderAdapter headerAdapter = new HeaderAdapter();
    private Adapter<?> inner;
    private ConcatAdapter concat;

    public RecyclerViewExtend(Context context) {
        super(context);
    }

    public RecyclerViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        inner = adapter;
        install();
    }

    /** Adapter shown after the items (a load-more footer), or null. */
    Adapter<?> footer() {
        return null;
    }

    /** The app's adapter, wrapped with headers and footer when there are any. */
    void install() {
        if (concat != null) {
            for (Adapter<? extends RecyclerView.ViewHolder> part : new ArrayList<>(concat.getAdapters())) {
                concat.removeAdapter(part);
            }
            concat = null;
        }
        Adapter<?> footer = footer();
        if (inner == null || (headers.isEmpty() && footer == null)) {
            super.setAdapter(inner);
            return;
        }
        concat = new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build());
        concat.addAdapter(headerAdapter);
        concat.addAdapter(inner);
        if (footer != null) {
            concat.addAdapter(footer);
        }
        super.setAdapter(concat);
    }

    /** Adds a header view (once). */
    public void addHeaderView(View view) {
        if (headers.contains(view)) {
            return;
        }
        headers.add(view);
        headerTypes.add(nextHeaderType--);
        if (concat == null) {
            install();
        } else {
            headerAdapter.notifyItemInserted(headers.size() - 1);
        }
    }

    /** Removes a header view. */
    public void removeHeaderView(View view) {
        int index = headers.indexOf(view);
        if (index >= 0) {
            headers.remove(index);
            headerTypes.remove(index);
            headerAdapter.notifyItemRemoved(index);
        }
    }

    public boolean containsHeaderView(View view) {
        return headers.contains(view);
    }

    /** Wraps a header or footer view; in a staggered grid it spans every column. */
    static com.welranor.adapter.ViewHolder fullSpanHolder(ViewGroup parent, View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            StaggeredGridLayoutManager.LayoutParams full = params == null
                    ? new StaggeredGridLayoutManager.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    : new StaggeredGridLayoutManager.LayoutParams(params);
            full.setFullSpan(true);
            view.setLayoutParams(full);
        }
        return new com.welranor.adapter.ViewHolder(view);
    }

    private class HeaderAdapter extends Adapter<com.welranor.adapter.ViewHolder> {
        @Override
        public int getItemCount() {
            return headers.size();
        }

        @Override
        public int getItemViewType(int position) {
            return headerTypes.get(position);
        }

        @Override
        public com.welranor.adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return fullSpanHolder(parent, headers.get(headerTypes.indexOf(viewType)));
        }

        @Override
        public void onBindViewHolder(com.welranor.adapter.ViewHolder holder, int position) {
        }
    }
}
