// Stand-in for com.welranor.adapter.ViewHolder: a RecyclerView holder with cached view lookups and bind helpers.
package com.welranor.adapter;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    /** Position of this item inside the adapter that bound it (a vlayout sub-adapter included). */
    public int getItemPosition() {
        int position = getBindingAdapterPosition();
        RecyclerView.Adapter<?> adapter = getBindingAdapter();
        if (position >= 0 && adapter instanceof DelegateAdapter) {
            position = ((DelegateAdapter) adapter).findOffsetPosition(position);
        }
        return position;
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setTextColor(int id, int colorRes) {
        ((TextView) getView(id)).setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
    }

    public void setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackground(int id, Drawable background) {
        getView(id).setBackground(background);
    }

    public void setImageResource(int id, int imageRes) {
        ((ImageView) getView(id)).setImageResource(imageRes);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
