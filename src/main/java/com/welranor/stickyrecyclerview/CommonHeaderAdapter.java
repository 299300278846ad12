/*
 * Base for sticky header adapters whose headers all inflate one layout and read one list:
 * subclasses only decide which items start a header and bind an item into the holder. isHeader and
 * onBindViewHolder both go through getItem, so positions outside the list never reach the abstract
 * methods. Each holder wraps its inflated view in a StickyRootView, which HeaderStore caches and
 * measures.
 */
package com.welranor.stickyrecyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base for headers that all share one layout and a list of data. getItem yields null for
 * out-of-range positions or null data; such positions are no headers and are not bound.
 */
public abstract class CommonHeaderAdapter<T> implements StickyHeadersAdapter<CommonHeaderAdapter.StickyViewHolder> {
    protected Context context;
    protected int layoutId;
    protected List<T> data;

    public CommonHeaderAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    @Override
    public StickyViewHolder onCreateViewHolder(ViewGroup parent) {
        // HeaderStore passes the RecyclerView as parent; it only supplies layout parameters, since
        // the inflated view is not attached to it.
        return StickyViewHolder.create(context, parent, layoutId);
    }

    @Override
    public boolean isHeader(int position) {
        T item = getItem(position);
        return item != null && isHeader(position, item);
    }

    @Nullable
    public T getItem(int position) {
        if (data == null) {
            return null;
        }
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    /**
     * 判断item的位置是否需要是头部
     *
     * @param position 位置
     * @param itemData 数据
     */
    public abstract boolean isHeader(int position, T itemData);

    @Override
    public void onBindViewHolder(StickyViewHolder holder, int itemPosition) {
        // bindPosition runs for every position, even one with no item, and always before bindItem.
        holder.bindPosition(itemPosition);
        T item = getItem(itemPosition);
        if (item != null) {
            bindItem(holder, item);
        }
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param item
     */
    public abstract void bindItem(StickyViewHolder holder, T item);

    /**
     * 设置头部的数据
     *
     * @param data
     */
    public void setData(List<T> data) {
        // Only the reference is replaced; headers already cached by HeaderStore keep their old
        // content until its cache is cleared.
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * 头部的ViewHolder
     */
    public static class StickyViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup parent;
        private StickyRootView rootView;
        private SparseArray<View> views = new SparseArray<>();

        public StickyViewHolder(Context context, View itemView, int layoutId) {
            super(itemView);
            // Tags the view with its holder, keyed by the view's own id.
            itemView.setTag(itemView.getId(), this);
        }

        public static StickyViewHolder create(Context context, ViewGroup parent, int layoutId) {
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // The holder keeps the parent and wraps the inflated view in a new StickyRootView,
            // whose content view HeaderStore measures and hands to click listeners.
            StickyViewHolder holder = new StickyViewHolder(context, view, -1);
            holder.parent = parent;
            holder.rootView = new StickyRootView(context);
            holder.rootView.setContentView(view);
            return holder;
        }

        public StickyRootView getRootView() {
            return rootView;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int viewId) {
            // Lookups are cached per id; a miss stores null, which reads back as null, so an
            // absent id is searched again on every call.
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        /**
         * 绑定头部数据时调用，传入头部的位置
         *
         * @param position
         */
        public void bindPosition(int position) {
        }
    }
}
