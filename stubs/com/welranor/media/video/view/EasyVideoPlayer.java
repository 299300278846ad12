// Stand-in for the maker's video player view (com.welranor.media.video.view.EasyVideoPlayer): plays VideoData urls on the shared EasyMediaManager.
package com.welranor.media.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.welranor.media.video.EasyMediaManager;
import com.welranor.media.video.EasyVideoPlayerManager;
import com.welranor.media.video.VideoData;
import com.welranor.media.video.VideoScreenUtils;
import com.welranor.media.video.controller.EasyVideoController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EasyVideoPlayer extends BaseEasyVideoPlay {
    private final EasyVideoController controller;
    private final List<VideoData> list = new ArrayList<>();
    private int index;

    public EasyVideoPlayer(Context context) {
        this(context, null);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new EasyVideoController(context);
        addView(controller, new LayoutParams(-1, -1));
        controller.refresh();
    }

    public EasyVideoController getMediaController() {
        return controller;
    }

    public VideoData getCurrentData() {
        return index < list.size() ? list.get(index) : null;
    }

    public void setDataSource(String url, String title) {
        setDataSource(new VideoData.Builder().url(url).title(title).builder());
    }

    public void setDataSource(VideoData data) {
        setDataSource(data == null ? null : Collections.singletonList(data));
    }

    /** A playlist: its videos play one after the other. Another video than the one playing here releases it. */
    public void setDataSource(List<VideoData> data) {
        VideoData playing = EasyVideoPlayerManager.getCurrentPlayer() == this ? EasyMediaManager.getCurrentData() : null;
        list.clear();
        if (data != null) list.addAll(data);
        index = 0;
        if (playing != null && !playing.equalsUrl(getCurrentData())) release();
        update();
    }

    /** Starts the current video here, releasing whatever played before in any player. */
    public void start() {
        EasyMediaManager.release();
        EasyVideoPlayerManager.bind(this);
        EasyMediaManager.open(getCurrentData());
    }

    public void release() {
        if (EasyVideoPlayerManager.getCurrentPlayer() != this) return;
        if (VideoScreenUtils.isFull(this)) VideoScreenUtils.exit();
        EasyMediaManager.release();
        EasyVideoPlayerManager.bind(null);
    }

    public void pause() {
        if (EasyVideoPlayerManager.getCurrentPlayer() == this) EasyMediaManager.pause();
    }

    public void resume() {
        if (EasyVideoPlayerManager.getCurrentPlayer() == this) EasyMediaManager.play();
    }

    @Override
    public void update() {
        if (EasyVideoPlayerManager.getCurrentPlayer() == this) {
            if (EasyMediaManager.state() == EasyMediaManager.COMPLETE && index + 1 < list.size()) {
                EasyMediaManager.open(list.get(++index));
                return;
            }
            EasyMediaManager.setSurface(surface);
            fit(EasyMediaManager.videoWidth(), EasyMediaManager.videoHeight());
        }
        controller.refresh();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && VideoScreenUtils.isFull(this)) {
            if (event.getAction() == KeyEvent.ACTION_UP) VideoScreenUtils.exit();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
