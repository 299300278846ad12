/*
 * Tests a card that is off air but has replays. It opens the replay player, which plays its
 * huifang_list in order and then offers 重播 and close.
 */
package com.jaldaren.jinjihu

import com.jaldaren.jinjihu.module.live.R
import com.jaldaren.jinjihu.module.live.view.activity.LiveHuifangPlayActivity
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import com.welranor.media.video.view.EasyVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class WatchReplayTest {
    @Test
    fun aReplayCardPlaysItsReplaysOneAfterTheOther() {
        val replays = listOf("https://media.example/r1.mp4" to 3000, "https://media.example/r2.mp4" to 12000)
        // Registers the two replays as 3 s and 12 s of media with no preparation delay.
        replays.forEach { (url, ms) -> ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(ms, 0)) }
        Api.reset(FIRST_RUN,
            "liveList" to { """{"code":1,"msg":"ok","currentPage":1,"pageCount":1,"list":[${liveCard("9002", "人才政策解读")}]}""" },
            "liveInfo" to { """{"code":1,"msg":"ok","data":{"status":0,"huifang_status":1,"live_title":"人才政策解读","huifang_list":["${replays[0].first}","${replays[1].first}"]}}""" })
        openLiveTab().tap(0)
        assertTrue(Device.top is LiveHuifangPlayActivity)
        Device.run(8000)
        // After 8 s the 3 s replay is over and the second is playing; tapping the controller shows
        // the title and the duration 00:12.
        Device.click(Device.find<EasyVideoPlayer>(R.id.videoPlayer).mediaController, 100)
        assertEquals("人才政策解读", Device.texts()[0])
        assertEquals("the second replay (12 s) plays after the first (3 s)", "00:12", Device.texts()[2])
        // 9 more seconds, 17 in all, pass the 3 + 12 = 15 s of both replays, leaving only the
        // replay and close buttons.
        Device.run(9000)
        assertEquals(listOf("重播", "×"), Device.texts())

        Device.click(Device.find(R.id.closeButton))
        assertTrue(Device.top is HomeActivity)
    }
}
