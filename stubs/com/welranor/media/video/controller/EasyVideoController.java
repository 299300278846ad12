// Stand-in for the maker's video controller (com.welranor.media.video.controller.EasyVideoController): cover, title, play/pause, progress, time, full screen.
package com.welranor.media.video.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.welranor.core.R;
import com.welranor.media.video.EasyMediaManager;
import com.welranor.media.video.EasyVideoPlayerManager;
import com.welranor.media.video.VideoData;
import com.welranor.media.video.VideoScreenUtils;
import com.welranor.media.video.view.EasyVideoPlayer;

import java.util.Locale;

public class EasyVideoController extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private final EasyControllerViewHolder h;
    private boolean onlyFullShowTitle, shown = true, tracking;
    private final Runnable tick = this::tick;
    private final Runnable hide = () -> {
        shown = false;
        refresh();
    };

    public EasyVideoController(Context context) {
        this(context, null);
    }

    public EasyVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.welranor_media_video_controller, this);
        h = new EasyControllerViewHolder(this);
        for (View v : new View[]{this, h.start, h.back, h.fullscreen, h.retryButton, h.replay}) v.setOnClickListener(this);
        h.seek.setOnSeekBarChangeListener(this);
    }

    public void setOnlyFullShowTitle(boolean only) {
        onlyFullShowTitle = only;
        refresh();
    }

    public ImageView getThumbImageView() {
        return h.thumb;
    }

    public EasyControllerViewHolder getControllerViewHolder() {
        return h;
    }

    private EasyVideoPlayer player() {
        return getParent() instanceof EasyVideoPlayer ? (EasyVideoPlayer) getParent() : null;
    }

    private boolean mine() {
        EasyVideoPlayer p = player();
        return p != null && EasyVideoPlayerManager.getCurrentPlayer() == p;
    }

    private int state() {
        return mine() ? EasyMediaManager.state() : EasyMediaManager.NORMAL;
    }

    /** Shows the state of the shared media when the parent player shows it, else the still state. */
    public void refresh() {
        EasyVideoPlayer p = player();
        int st = state();
        boolean full = VideoScreenUtils.isFull(p);
        boolean busy = st == EasyMediaManager.PREPARING || mine() && EasyMediaManager.buffering();
        boolean active = st == EasyMediaManager.PLAYING || st == EasyMediaManager.PAUSED;
        boolean bars = active && (shown || st == EasyMediaManager.PAUSED);
        VideoData data = p == null ? null : p.getCurrentData();
        h.thumb.setVisibility(active ? GONE : VISIBLE);
        h.loading.setVisibility(busy ? VISIBLE : GONE);
        h.start.setVisibility(!busy && (st == EasyMediaManager.NORMAL || bars) ? VISIBLE : GONE);
        h.start.setImageResource(st == EasyMediaManager.PLAYING ? R.drawable.welranor_media_pause : R.drawable.welranor_media_play);
        h.top.setVisibility((st == EasyMediaManager.NORMAL || bars) && (full || !onlyFullShowTitle) ? VISIBLE : GONE);
        h.top.setPaddingRelative(full ? 0 : h.topInset, 0, 0, 0);
        h.back.setVisibility(full ? VISIBLE : GONE);
        h.title.setText(data == null ? null : data.getTitle());
        h.bottom.setVisibility(bars ? VISIBLE : GONE);
        h.fullscreen.setImageResource(full ? R.drawable.welranor_media_shrink : R.drawable.welranor_media_enlarge);
        h.bottomProgress.setVisibility(st == EasyMediaManager.PLAYING && !bars ? VISIBLE : GONE);
        h.replay.setVisibility(st == EasyMediaManager.COMPLETE ? VISIBLE : GONE);
        h.retry.setVisibility(st == EasyMediaManager.ERROR ? VISIBLE : GONE);
        setKeepScreenOn(st == EasyMediaManager.PLAYING);
        removeCallbacks(tick);
        if (active) tick();
        removeCallbacks(hide);
        if (st == EasyMediaManager.PLAYING && shown) postDelayed(hide, 3000);
    }

    private void tick() {
        int pos = EasyMediaManager.position(), dur = EasyMediaManager.duration();
        if (!tracking) {
            h.current.setText(time(pos));
            h.seek.setMax(dur);
            h.seek.setProgress(pos);
        }
        h.total.setText(time(dur));
        h.bottomProgress.setMax(dur);
        h.bottomProgress.setProgress(pos);
        if (state() == EasyMediaManager.PLAYING) postDelayed(tick, 500);
    }

    private static String time(int ms) {
        int s = ms / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onClick(View v) {
        EasyVideoPlayer p = player();
        if (p == null) return;
        int st = state();
        if (v == this) {
            shown = !shown;
            refresh();
        } else if (v == h.start && st == EasyMediaManager.PLAYING) {
            p.pause();
        } else if (v == h.start && st == EasyMediaManager.PAUSED) {
            p.resume();
        } else if (v == h.fullscreen && VideoScreenUtils.isFull(p) || v == h.back) {
            VideoScreenUtils.exit();
        } else if (v == h.fullscreen) {
            VideoScreenUtils.enter(p);
        } else {
            p.start();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) h.current.setText(time(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
        removeCallbacks(hide);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        if (mine()) EasyMediaManager.seek(seekBar.getProgress());
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
        removeCallbacks(hide);
    }
}
