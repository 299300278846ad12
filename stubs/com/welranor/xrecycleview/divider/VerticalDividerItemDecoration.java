// Stand-in for com.welranor.xrecycleview.divider.VerticalDividerItemDecoration: a line (or gap) right of each item (in a staggered grid, of each not in the last column).
package com.welranor.xrecycleview.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;

    private VerticalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
    }

    private static boolean hasDivider(View view, RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        Object params = view.getLayoutParams();
        if (manager instanceof StaggeredGridLayoutManager && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) params;
            return !lp.isFullSpan() && lp.getSpanIndex() < ((StaggeredGridLayoutManager) manager).getSpanCount() - 1;
        }
        return parent.getChildAdapterPosition(view) >= 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, hasDivider(view, parent) ? size : 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (paint.getAlpha() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                float left = child.getRight() + ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin + child.getTranslationX();
                canvas.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int size = 1;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        /** Thickness from a dimension resource. */
        public Builder sizeResId(int dimenRes) {
            size = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /** Colour from a colour resource. */
        public Builder colorResId(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
