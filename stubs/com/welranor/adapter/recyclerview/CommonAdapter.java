// Stand-in for com.welranor.adapter.recyclerview.CommonAdapter: an adapter that inflates its item layout and binds through u/convert.
package com.welranor.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.welranor.adapter.ViewHolder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CommonAdapter<T> extends BaseAdapter<T, ViewHolder> {
    private static final AtomicInteger NEXT_TYPE = new AtomicInteger(0x40000000);
    private final int layoutId;
    /** View type of an adapter without a layout id (it makes its own views in w), unique per adapter. */
    private int ownType;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        this.layoutId = layoutId;
    }

    public CommonAdapter(Context context, List<T> datas) {
        this(context, 0, datas);
    }

    /** Item layout id. */
    public int getLayoutId() {
        return layoutId;
    }

    /** Layout id for a view type. */
    protected int layoutOf(int viewType) {
        return getLayoutId();
    }

    @Override
    public int getItemViewType(int position) {
        int layout = getLayoutId();
        if (layout != 0) {
            return layout;
        }
        if (ownType == 0) {
            ownType = NEXT_TYPE.getAndIncrement();
        }
        return ownType;
    }

    /** Makes the item view. */
    public View createItemView(ViewGroup parent, int layoutId, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(createItemView(parent, layoutOf(viewType), viewType));
        holder.itemView.setOnClickListener(view -> {
            CommonAdapter<?> owner = owner(holder);
            if (owner != null) {
                owner.click(holder, parent, view);
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            CommonAdapter<?> owner = owner(holder);
            return owner != null && owner.longClick(holder, parent, view);
        });
        return holder;
    }

    /** The adapter that bound the holder: holders of one view type are shared inside a vlayout adapter. */
    private static CommonAdapter<?> owner(ViewHolder holder) {
        RecyclerView.Adapter<?> adapter = holder.getBindingAdapter();
        int position = holder.getBindingAdapterPosition();
        if (adapter instanceof DelegateAdapter && position >= 0) {
            adapter = ((DelegateAdapter) adapter).findAdapterByPosition(position).second;
        }
        return adapter instanceof CommonAdapter ? (CommonAdapter<?>) adapter : null;
    }

    private void click(ViewHolder holder, ViewGroup parent, View view) {
        int position = holder.getItemPosition();
        if (position >= 0 && position < getItemCount()) {
            onItemClick(holder.getItemViewType(), parent, view, getItem(position), position);
        }
    }

    @SuppressWarnings("unchecked")
    private boolean longClick(ViewHolder holder, ViewGroup parent, View view) {
        int position = holder.getItemPosition();
        return longClickListener != null && position >= 0 && position < getItemCount()
                && longClickListener.onItemLongClick(holder.getItemViewType(), parent, view, getItem(position), position);
    }

    /** Item click; tells the listener set with setOnItemClickListener. */
    @SuppressWarnings("unchecked")
    public void onItemClick(int viewType, ViewGroup parent, View view, T data, int position) {
        if (clickListener != null) {
            clickListener.onItemClick(viewType, parent, view, data, position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, getItem(position));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty() || !convert(holder, getItem(position), payloads)) {
            onBindViewHolder(holder, position);
        }
    }

    /** Binds an item. */
    public void convert(ViewHolder holder, T data) {
    }

    /** Binds an item with payloads; true when handled, else the item is bound in full. */
    public boolean convert(ViewHolder holder, T data, List<Object> payloads) {
        return false;
    }
}
