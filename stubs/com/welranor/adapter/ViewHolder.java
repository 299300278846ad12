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

    public View e(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /** Typed lookup; the trailing array only keeps this apart from {@link #e(int)} for Kotlin. */
    @SafeVarargs
    @SuppressWarnings("unchecked")
    public final <T extends View> T e(int id, T... none) {
        return (T) e(id);
    }

    public ImageView a(int id) {
        return (ImageView) e(id);
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public final <T extends ImageView> T a(int id, T... none) {
        return (T) e(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) e(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) e(id);
    }

    /** Position of this item inside the adapter that bound it (a vlayout sub-adapter included). */
    public int c() {
        int position = getBindingAdapterPosition();
        RecyclerView.Adapter<?> adapter = getBindingAdapter();
        if (position >= 0 && adapter instanceof DelegateAdapter) {
            position = ((DelegateAdapter) adapter).findOffsetPosition(position);
        }
        return position;
    }

    public void m(int id, CharSequence text) {
        ((TextView) e(id)).setText(text);
    }

    public void n(int id, int colorRes) {
        ((TextView) e(id)).setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
    }

    public void o(int id, boolean visible) {
        e(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void h(int id, Drawable background) {
        e(id).setBackground(background);
    }

    public void j(int id, int imageRes) {
        ((ImageView) e(id)).setImageResource(imageRes);
    }

    public void k(int id, View.OnClickListener listener) {
        e(id).setOnClickListener(listener);
    }
}
