// Stand-in for com.welranor.adapter.recyclerview.BaseAdapter: list data, click listeners and lifecycle of the welranor adapters.
package com.welranor.adapter.recyclerview;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.welranor.adapter.recyclerview.click.OnItemClickListener;
import com.welranor.adapter.recyclerview.click.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH>
        implements LifecycleObserver {
    private Context context;
    private final ArrayList<T> datas = new ArrayList<>();
    private Lifecycle lifecycle;
    private ItemHandler itemHandler;
    protected OnItemClickListener clickListener;
    protected OnItemLongClickListener longClickListener;
    /** The RecyclerView this adapter is attached to. */
    public RecyclerView recyclerView;

    public BaseAdapter(Context context, List<T> datas) {
        this.context = context;
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    public Context getContext() {
        if (context == null && recyclerView != null) {
            context = recyclerView.getContext();
        }
        return context;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    public List<T> getData() {
        return datas;
    }

    public T getItem(int position) {
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    public boolean isEmpty() {
        return datas.isEmpty();
    }

    /** Adds a page of data (through {@link #addData(List, boolean)}, so a subclass filter applies); the caller notifies. Screens clear the list (finishRefresh()) before fresh data. */
    public void setData(List<T> list) {
        addData(list, false);
    }

    /** Replaces the data and refreshes the list. */
    public void replaceData(List<T> list) {
        datas.clear();
        addData(list, true);
    }

    /** Adds a page of data and refreshes the list. */
    public void addData(List<T> list) {
        addData(list, true);
    }

    /** Adds data; refreshes the list if notify. */
    public void addData(List<T> list, boolean notify) {
        if (list != null) {
            datas.addAll(list);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void refresh() {
        refresh(true);
    }

    /** Clears the data; refreshes the list if notify. */
    public void refresh(boolean notify) {
        datas.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /** Sets the item click listener (of any item type, as the app's list bases pass themselves). */
    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    /** Number of RecyclerView positions in front of this adapter's first item (header views). */
    public int getPositionOffset() {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof ConcatAdapter)) {
            return 0;
        }
        int offset = 0;
        for (RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter : ((ConcatAdapter) recyclerView.getAdapter()).getAdapters()) {
            if (adapter == this) {
                return offset;
            }
            offset += adapter.getItemCount();
        }
        return 0;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Makes this adapter follow the given lifecycle (its @OnLifecycleEvent methods). */
    public void setLifecycle(Lifecycle lifecycle) {
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(this);
        }
        this.lifecycle = lifecycle;
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    public ItemHandler getItemHandler() {
        if (itemHandler == null) {
            itemHandler = new ItemHandler();
        }
        return itemHandler;
    }

    public class ItemHandler {
        public void removeItem(T item, boolean notify) {
            int index = datas.indexOf(item);
            if (index < 0) {
                return;
            }
            datas.remove(index);
            if (notify) {
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, datas.size() - index);
            }
        }
    }
}
