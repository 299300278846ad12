// Stand-in for com.welranor.adapter.recyclerview.vlayout.SingAdapter: a CommonAdapter that is one section of a vlayout MultipleAdapter.
package com.welranor.adapter.recyclerview.vlayout;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.welranor.adapter.recyclerview.CommonAdapter;

import java.util.List;

public abstract class SingAdapter<T> extends CommonAdapter<T> {
    /** How vlayout lays out this section. */
    public LayoutHelper helper;

    public SingAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    public SingAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    public void setLayoutHelper(LayoutHelper helper) {
        this.helper = helper;
    }

    /** A section on a SingleLayoutHelper shows one row. */
    @Override
    public int getItemCount() {
        return helper instanceof SingleLayoutHelper ? Math.min(1, super.getItemCount()) : super.getItemCount();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (helper == null) {
            helper = super.onCreateLayoutHelper();
        }
        return helper;
    }
}
