// Stand-in for the maker's media engine (com.welranor.media.video.EasyMediaManager): the one MediaPlayer all video players share.
package com.welranor.media.video;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.view.Surface;

import com.welranor.media.video.view.EasyVideoPlayer;

public class EasyMediaManager {
    public static final int NORMAL = 0, PREPARING = 1, PLAYING = 2, PAUSED = 3, COMPLETE = 4, ERROR = 5;
    private static MediaPlayer player;
    private static VideoData data;
    private static Surface surface;
    private static int state = NORMAL, width, height;
    private static boolean wantPlay, buffering;

    public static VideoData getCurrentData() {
        return data;
    }

    public static int state() {
        return state;
    }

    public static boolean buffering() {
        return buffering;
    }

    public static int videoWidth() {
        return width;
    }

    public static int videoHeight() {
        return height;
    }

    public static int position() {
        return prepared() ? player.getCurrentPosition() : 0;
    }

    public static int duration() {
        return prepared() ? player.getDuration() : 0;
    }

    private static boolean prepared() {
        return player != null && (state == PLAYING || state == PAUSED || state == COMPLETE);
    }

    /** Releases what plays now and prepares the given video; it starts once prepared unless paused meanwhile. */
    public static void open(VideoData video) {
        release();
        data = video;
        wantPlay = true;
        state = PREPARING;
        MediaPlayer mp = player = new MediaPlayer();
        mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
        mp.setOnPreparedListener(m -> {
            if (m != player) return;
            if (wantPlay) {
                m.start();
                state = PLAYING;
            } else {
                state = PAUSED;
            }
            changed();
        });
        mp.setOnCompletionListener(m -> {
            if (m != player || state == ERROR) return;
            state = COMPLETE;
            changed();
        });
        mp.setOnErrorListener((m, what, extra) -> {
            if (m == player) {
                state = ERROR;
                changed();
            }
            return true;
        });
        mp.setOnInfoListener((m, what, extra) -> {
            if (m == player && (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END)) {
                buffering = what == MediaPlayer.MEDIA_INFO_BUFFERING_START;
                changed();
            }
            return false;
        });
        mp.setOnVideoSizeChangedListener((m, w, h) -> {
            if (m != player) return;
            width = w;
            height = h;
            changed();
        });
        try {
            mp.setDataSource(video.getUrl());
            mp.setSurface(surface);
            mp.prepareAsync();
        } catch (Exception e) {
            state = ERROR;
        }
        changed();
    }

    public static void play() {
        wantPlay = true;
        if (state == PAUSED) {
            player.start();
            state = PLAYING;
            changed();
        }
    }

    public static void pause() {
        wantPlay = false;
        if (state == PLAYING) {
            player.pause();
            state = PAUSED;
            changed();
        }
    }

    public static void seek(int ms) {
        if (state == PLAYING || state == PAUSED) player.seekTo(ms);
    }

    public static void setSurface(Surface s) {
        if (s == surface) return;
        surface = s;
        if (player != null) player.setSurface(s);
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (data != null || state != NORMAL) {
            data = null;
            state = NORMAL;
            buffering = false;
            width = height = 0;
            changed();
        }
    }

    private static void changed() {
        EasyVideoPlayer p = EasyVideoPlayerManager.getCurrentPlayer();
        if (p != null) p.update();
    }
}
