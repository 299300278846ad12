// Stand-in for com.welranor.adapter.recyclerview.multiltem.MultiItemCommonAdapter: a CommonAdapter with one item layout per view type.
package com.welranor.adapter.recyclerview.multiltem;

import android.content.Context;
import android.util.SparseIntArray;

import com.welranor.adapter.recyclerview.CommonAdapter;

import java.util.List;

public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    public MultiItemCommonAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    /** Registers the layout of a view type. */
    public void addItemType(int viewType, int layoutId) {
        layouts.put(viewType, layoutId);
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
        return layouts.get(viewType, getLayoutId());
    }
}
