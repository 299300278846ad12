// Stand-in for com.welranor.adapter.recyclerview.multiltem.MultipleSingAdapter: a vlayout section with one item layout per view type.
package com.welranor.adapter.recyclerview.multiltem;

import android.content.Context;
import android.util.SparseIntArray;

import com.welranor.adapter.recyclerview.vlayout.SingAdapter;

import java.util.List;

public abstract class MultipleSingAdapter<T> extends SingAdapter<T> {
    private static final int NONE = -404;
    private final SparseIntArray layouts = new SparseIntArray();

    public MultipleSingAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    /** Registers the layout of a view type. */
    public void addItemType(int viewType, int layoutId) {
        layouts.put(viewType, layoutId);
    }

    /** Layout of a view type, -404 when none is registered. */
    public int getLayoutId(int viewType) {
        return layouts.get(viewType, NONE);
    }

    /** View type of an item. */
    public int getItemViewType(int position, T data) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, getItem(position));
    }

    @Override
    protected int layoutOf(int viewType) {
        int layout = getLayoutId(viewType);
        return layout != NONE ? layout : getLayoutId();
    }
}
