/*
 * Builds a live player that draws into the given video view and reports events to a
 * JjhLivePlayListener, so a stream that ends or disconnects closes the given activity.
 */
package com.jaldaren.jinjihu.module.live.utils

import com.welranor.core.activity.BaseActivity
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView

object LivePlayerUtils {
    fun createPlayer(activity: BaseActivity, videoView: TXCloudVideoView): TXLivePlayer {
        val livePlayer = TXLivePlayer(activity)
        livePlayer.setPlayerView(videoView)
        livePlayer.setPlayListener(JjhLivePlayListener(activity))
        return livePlayer
    }
}
