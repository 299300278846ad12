// Stand-in for the maker's player registry (com.welranor.media.video.EasyVideoPlayerManager): the one player that shows the shared media.
package com.welranor.media.video;

import com.welranor.media.video.view.EasyVideoPlayer;

public class EasyVideoPlayerManager {
    private static EasyVideoPlayer current;

    public static EasyVideoPlayer getCurrentPlayer() {
        return current;
    }

    /** Makes p the player of the shared media; the player before it shows its still state again. */
    public static void bind(EasyVideoPlayer p) {
        EasyVideoPlayer old = current;
        current = p;
        if (old != null && old != p) old.update();
        if (p != null) p.update();
    }
}
