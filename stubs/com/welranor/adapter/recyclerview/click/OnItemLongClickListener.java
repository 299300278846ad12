// Stand-in for com.welranor.adapter.recyclerview.click.OnItemLongClickListener: item long-click callback of the welranor adapters.
package com.welranor.adapter.recyclerview.click;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemLongClickListener<T> {
    boolean onItemLongClick(int viewType, ViewGroup parent, View view, T data, int position);
}
