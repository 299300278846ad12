// Stand-in for the maker's video screen helper (com.welranor.media.video.VideoScreenUtils): full screen and hand-over between players.
package com.welranor.media.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.welranor.core.R;
import com.welranor.media.video.view.BaseEasyVideoPlay;
import com.welranor.media.video.view.EasyVideoPlayer;

public class VideoScreenUtils {
    private static EasyVideoPlayer full;
    private static ViewGroup parent;
    private static View holder;
    private static ViewGroup.LayoutParams params;
    private static int uiFlags;

    /** Back press: leaves full screen and returns true, or returns false when no player is full screen. */
    public static boolean onBackPressed() {
        if (full == null) return false;
        exit();
        return true;
    }

    public static boolean isFull(View player) {
        return player != null && player == full;
    }

    public static void setFullScreen(Context context, boolean fullscreen) {
        Activity a = VideoUtils.activity(context);
        if (a == null) return;
        Window w = a.getWindow();
        View decor = w.getDecorView();
        if (fullscreen) {
            uiFlags = decor.getSystemUiVisibility();
            w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decor.setSystemUiVisibility(uiFlags | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decor.setSystemUiVisibility(uiFlags);
        }
    }

    /** Shows the shared media in p: p takes over the video it plays; a player of another video releases it. */
    public static void attach(EasyVideoPlayer p) {
        VideoData d = EasyMediaManager.getCurrentData();
        if (d != null && p.getCurrentData() == null) p.setDataSource(d);
        else if (d != null && !d.equalsUrl(p.getCurrentData())) VideoUtils.release();
        EasyVideoPlayerManager.bind(p);
    }

    /** Moves p over the activity's content, in landscape without system bars; a placeholder keeps its place. */
    public static void enter(EasyVideoPlayer p) {
        Activity a = VideoUtils.activity(p.getContext());
        if (full != null || a == null || !(p.getParent() instanceof ViewGroup)) return;
        parent = (ViewGroup) p.getParent();
        params = p.getLayoutParams();
        int at = parent.indexOfChild(p);
        holder = new View(a);
        parent.removeView(p);
        parent.addView(holder, at, params);
        FrameLayout box = new FrameLayout(a);
        box.setId(R.id.easy_video_fullscreen_id);
        box.setBackgroundColor(Color.BLACK);
        box.addView(p, new FrameLayout.LayoutParams(-1, -1));
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(box, new FrameLayout.LayoutParams(-1, -1));
        full = p;
        setFullScreen(a, true);
        VideoUtils.setOrientation(a, BaseEasyVideoPlay.FULLSCREEN_ORIENTATION);
        p.setFocusableInTouchMode(true);
        p.requestFocus();
        p.update();
    }

    public static void exit() {
        EasyVideoPlayer p = full;
        if (p == null) return;
        full = null;
        ViewGroup box = (ViewGroup) p.getParent();
        box.removeView(p);
        if (box.getParent() instanceof ViewGroup) ((ViewGroup) box.getParent()).removeView(box);
        int at = parent.indexOfChild(holder);
        parent.removeView(holder);
        parent.addView(p, at, params);
        parent = null;
        holder = null;
        params = null;
        p.setFocusableInTouchMode(false);
        VideoUtils.setOrientation(p.getContext(), BaseEasyVideoPlay.NORMAL_ORIENTATION);
        setFullScreen(p.getContext(), false);
        p.update();
    }
}
