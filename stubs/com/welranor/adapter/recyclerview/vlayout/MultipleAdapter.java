// Stand-in for com.welranor.adapter.recyclerview.vlayout.MultipleAdapter: a vlayout DelegateAdapter made of SingAdapter sections.
package com.welranor.adapter.recyclerview.vlayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.List;

/** Sections added or removed here are shown at once (the list is told its data changed). */
public class MultipleAdapter extends DelegateAdapter {
    private RecyclerView recyclerView;

    public MultipleAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        super(layoutManager, hasConsistItemType);
    }

    /** Adds a section (null is ignored). */
    public void addSection(SingAdapter<?> adapter) {
        if (adapter != null) {
            addAdapter(adapter);
            if (recyclerView != null) {
                adapter.onAttachedToRecyclerView(recyclerView);
            }
            notifyDataSetChanged();
        }
    }

    public void addSections(List<? extends SingAdapter<?>> adapters) {
        for (SingAdapter<?> adapter : adapters) {
            addSection(adapter);
        }
    }

    /** Removes a section (null or absent is ignored). */
    public void removeSection(SingAdapter<?> adapter) {
        for (int i = 0; adapter != null && i < getAdaptersCount(); i++) {
            if (findAdapterByIndex(i) == adapter) {
                removeAdapter(i);
                if (recyclerView != null) {
                    adapter.onDetachedFromRecyclerView(recyclerView);
                }
                notifyDataSetChanged();
                return;
            }
        }
    }

    /** Removes every section. */
    public void clearSections() {
        for (int i = 0; recyclerView != null && i < getAdaptersCount(); i++) {
            findAdapterByIndex(i).onDetachedFromRecyclerView(recyclerView);
        }
        clear();
        notifyDataSetChanged();
    }

    public int getRealItemCount() {
        int count = 0;
        for (int i = 0; i < getAdaptersCount(); i++) {
            count += findAdapterByIndex(i).getItemCount();
        }
        return count;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        for (int i = 0; i < getAdaptersCount(); i++) {
            findAdapterByIndex(i).onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (int i = 0; i < getAdaptersCount(); i++) {
            findAdapterByIndex(i).onDetachedFromRecyclerView(recyclerView);
        }
        this.recyclerView = null;
    }
}
