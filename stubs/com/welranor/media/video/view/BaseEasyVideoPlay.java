// Stand-in for the maker's video view base (com.welranor.media.video.view.BaseEasyVideoPlay): the render surface and the orientations.
package com.welranor.media.video.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.welranor.core.R;

public abstract class BaseEasyVideoPlay extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    public static final int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    protected final TextureView textureView;
    protected Surface surface;

    BaseEasyVideoPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setId(R.id.texture_view);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(-1, -1, Gravity.CENTER));
    }

    /** Shows the shared media's state; called whenever it or this player's screen changes. */
    public abstract void update();

    /** Sizes the surface to the video's aspect ratio inside this view. */
    protected void fit(int videoWidth, int videoHeight) {
        int w = getWidth(), h = getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || w == 0 || h == 0) return;
        int tw = w, th = (int) ((long) w * videoHeight / videoWidth);
        if (th > h) {
            th = h;
            tw = (int) ((long) h * videoWidth / videoHeight);
        }
        LayoutParams lp = (LayoutParams) textureView.getLayoutParams();
        if (lp.width != tw || lp.height != th) {
            lp.width = tw;
            lp.height = th;
            textureView.setLayoutParams(lp);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::update);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        update();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        Surface s = surface;
        surface = null;
        update();
        if (s != null) s.release();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
