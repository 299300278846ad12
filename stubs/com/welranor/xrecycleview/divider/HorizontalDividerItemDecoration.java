// Stand-in for com.welranor.xrecycleview.divider.HorizontalDividerItemDecoration: a line (or gap) under each item of a list.
package com.welranor.xrecycleview.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final int marginLeft;
    private final int marginRight;
    private final boolean showLast;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
        showLast = builder.showLast;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return position >= 0 && adapter != null && (showLast || position < adapter.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? size : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (paint.getAlpha() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                float top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin + child.getTranslationY();
                canvas.drawRect(child.getLeft() + marginLeft, top, child.getRight() - marginRight, top + size, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int size = 1;
        private int color;
        private int marginLeft;
        private int marginRight;
        private boolean showLast;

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

        /** Margin at both ends, in px. */
        public Builder margin(int px) {
            marginLeft = px;
            marginRight = px;
            return this;
        }

        /** Margin at the left end, in px. */
        public Builder leftMargin(int px) {
            marginLeft = px;
            return this;
        }

        /** Also draw under the last item. */
        public Builder showLastDivider() {
            showLast = true;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
