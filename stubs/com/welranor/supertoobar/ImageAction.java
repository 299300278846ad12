// Stands in for the maker's icon action of the title bar (com.welranor.supertoobar.ImageAction).
package com.welranor.supertoobar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ImageAction extends Action {
    private int image;
    private int width;
    private int height;
    private Integer tint;

    public ImageAction(SuperToolBar toolBar, int image) {
        super(toolBar);
        this.image = image;
        width = height = dp(44);
    }

    public void setWidth(int width) {
        this.width = width;
        apply();
    }

    public void setHeight(int height) {
        this.height = height;
        apply();
    }

    public void setTint(int color) {
        tint = color;
        if (view != null) {
            ((ImageView) view).setColorFilter(color);
        }
    }

    public void setImageResource(int image) {
        this.image = image;
        apply();
    }

    @Override
    protected View create() {
        ImageView view = new ImageView(toolBar.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int padding = dp(8);
        view.setPadding(padding, padding, padding, padding);
        this.view = view;
        apply();
        return view;
    }

    private void apply() {
        if (view == null) {
            return;
        }
        ImageView imageView = (ImageView) view;
        imageView.setImageResource(image);
        if (tint != null) {
            imageView.setColorFilter(tint);
        }
        imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }
}
