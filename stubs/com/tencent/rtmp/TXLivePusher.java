// Stand-in for the Tencent live SDK's pusher (com.tencent.rtmp.TXLivePusher): a camera preview; pushing needs a licence, which its server stand-in refuses.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.tencent.rtmp.ui.TXCloudVideoView;

@SuppressWarnings("deprecation")
public class TXLivePusher {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    /**
     * In this stub the config and the quality are kept but never read; in the SDK they shape
     * capture and encoding.
     */
    private TXLivePushConfig config;
    private int quality;
    private TXCloudVideoView view;
    private TextureView preview;
    private Camera camera;
    private boolean front = true;

    public TXLivePusher(Context context) {
        this.context = context;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        this.quality = quality;
    }

    /** Pushing starts only under a licence the licence server accepts; its stand-in refuses all (-5). */
    public int startPusher(String url) {
        return TXLiveBase.getInstance().verifyLicence();
    }

    /**
     * Does nothing in this stub, since startPusher never starts a push here.
     */
    public void stopPusher() {
    }

    public void startCameraPreview(TXCloudVideoView view) {
        stopCameraPreview(true);
        this.view = view;
        if (view == null) return;
        preview = new TextureView(context);
        preview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int w, int h) {
                showCamera();
            }

            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int w, int h) {
            }

            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                closeCamera();
                return true;
            }

            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        view.addView(preview, -1, -1);
        if (!openCamera()) report(TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL, "open camera failed");
    }

    public void switchCamera() {
        front = !front;
        if (camera == null) return;
        closeCamera();
        if (openCamera()) showCamera();
        else report(TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL, "open camera failed");
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        closeCamera();
        if (clearLastFrame && view != null && preview != null) view.removeView(preview);
        preview = null;
        view = null;
    }

    private boolean openCamera() {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int pick = Camera.getNumberOfCameras() > 0 ? 0 : -1;
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) pick = id;
        }
        try {
            camera = pick < 0 ? null : Camera.open(pick);
        } catch (RuntimeException e) {
            camera = null;
        }
        return camera != null;
    }

    private void showCamera() {
        if (camera == null || preview == null || preview.getSurfaceTexture() == null) return;
        try {
            camera.setPreviewTexture(preview.getSurfaceTexture());
            camera.startPreview();
        } catch (Exception e) {
            closeCamera();
            report(TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL, "camera preview failed");
        }
    }

    private void closeCamera() {
        if (camera == null) return;
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private void report(int event, String text) {
        Bundle b = new Bundle();
        b.putString(TXLiveConstants.EVT_DESCRIPTION, text);
        main.post(() -> {
            if (listener != null) listener.onPushEvent(event, b);
        });
    }
}
