// Stand-in for the maker's video helper (com.welranor.media.video.VideoUtils): release, pause, resume, orientation.
package com.welranor.media.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.welranor.media.video.view.EasyVideoPlayer;

public class VideoUtils {
    public static void release() {
        EasyVideoPlayer p = EasyVideoPlayerManager.getCurrentPlayer();
        if (p != null) p.release();
        else EasyMediaManager.release();
    }

    public static void pause() {
        EasyMediaManager.pause();
    }

    public static void resume() {
        EasyMediaManager.play();
    }

    public static void setOrientation(Context context, int orientation) {
        Activity a = activity(context);
        if (a != null) a.setRequestedOrientation(orientation);
    }

    public static Activity activity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
