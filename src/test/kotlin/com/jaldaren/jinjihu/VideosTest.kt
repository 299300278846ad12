/*
 * Tests the video tab. Its top row plays by itself, and opening the row moves that playing video
 * into the detail's player at a later position. Going back hands the video back to the list's
 * player, still playing. A failed page shows a retry row, and an item that is not a video shows a
 * toast instead of playing.
 */
package com.jaldaren.jinjihu

import android.view.View
import android.view.ViewGroup
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import com.jaldaren.jinjihu.module.main.view.activity.NewsDetailsVideoActivity
import com.welranor.media.video.EasyMediaManager
import com.welranor.media.video.EasyVideoPlayerManager
import com.welranor.media.video.VideoScreenUtils
import com.welranor.media.video.view.EasyVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** The video tab plays its top row; a row opens its detail with the playing video carried over. */
@RunWith(RobolectricTestRunner::class)
class VideosTest {
    private fun video(id: Int) = "http://cdn.example/v$id.mp4"
    private fun row(id: Int, title: String) =
        """{"id":$id,"show_type":2,"file_type":1,"title":"$title","news_type_name":"视频园区","news_src":"视频园区","pub_time":"2024-06-22 12:00","view_nums":980,"zan_nums":12,"video_url":"${video(id)}"}"""
    /**
     * A parkMedia page; currentPage and pageCount tell the list whether to ask for more.
     */
    private fun page(page: Int, count: Int, vararg rows: String) =
        """{"code":1,"msg":"ok","currentPage":$page,"pageCount":$count,"list":[${rows.joinToString(",")}]}"""

    private fun videoTab(): HomeActivity {
        // Registers each of the three URLs with ShadowMediaPlayer as 60 s of media with a 100 ms
        // preparation delay, so they can prepare and play.
        for (id in 1..3) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video(id)), ShadowMediaPlayer.MediaInfo(60000, 100))
        Device.start()
        Device.start()
        // The second start opens the home shell; the bottom bar's fourth child is the video tab.
        return Device.click(Device.find<ViewGroup>(R.id.bottomNavigationBar).getChildAt(3), 2000) as HomeActivity
    }

    @Test
    fun theTopRowPlaysAndItsDetailGoesOnWithTheSameVideo() {
        Api.reset(
            "parkMedia" to { page(1, 1, row(1, "湖畔四季延时摄影"), row(2, "园区夜景航拍")) },
            "newsDetail" to {
                """{"code":1,"msg":"ok","data":{"id":1,"file_type":1,"title":"湖畔四季延时摄影","content":"${video(1)}","news_src":"视频园区",
                "pub_time":"2024-06-22 12:00","view_nums":981,"zan_nums":12},"recommend_list":[${row(3, "一分钟看科创园区")}]}"""
            })
        videoTab()
        // The tab makes one parkMedia request, type 2, page 1.
        assertEquals("2" to "1", Api.called("parkMedia").single().let { it["type"] to it["page"] })
        shows("湖畔四季延时摄影", "园区夜景航拍")
        assertEquals(video(1), EasyMediaManager.getCurrentData().url)
        assertEquals(EasyMediaManager.PLAYING, EasyMediaManager.state())
        // The list's player is kept, so the test can check later that this same instance gets the
        // video back.
        val listPlayer = EasyVideoPlayerManager.getCurrentPlayer()
        Device.run(2000)
        // Position after 2 s of play; the detail must be past it, which shows playback went on
        // rather than starting over.
        val played = EasyMediaManager.position()
        assertTrue(played > 0)

        assertTrue(Device.click(Device.findText("湖畔四季延时摄影")!!.parent as View, 1500) is NewsDetailsVideoActivity)
        assertEquals("1", Api.called("newsDetail").single()["id"])
        // The current player is now the detail's mediaPlay view, with the same URL.
        assertEquals(R.id.mediaPlay, EasyVideoPlayerManager.getCurrentPlayer().id)
        assertEquals(video(1), EasyMediaManager.getCurrentData().url)
        assertTrue(EasyMediaManager.state() == EasyMediaManager.PLAYING && EasyMediaManager.position() > played)
        // The detail shows view_nums from its own answer, 981 rather than the list's 980, joined
        // to the time by three spaces.
        shows("视频园区", "关注", "湖畔四季延时摄影", "981次播放   2024-06-22 12:00", "一分钟看科创园区")

        val player = Device.find<EasyVideoPlayer>(R.id.mediaPlay)
        Device.click(player.findViewById(com.welranor.core.R.id.fullscreen))
        assertTrue(VideoScreenUtils.isFull(player))
        // The first back only leaves fullscreen and stays on the detail; the second back returns
        // home.
        assertTrue(Device.back() is NewsDetailsVideoActivity && !VideoScreenUtils.isFull(player))

        assertTrue(Device.back() is HomeActivity)
        assertTrue(EasyVideoPlayerManager.getCurrentPlayer() === listPlayer && EasyMediaManager.getCurrentData().url == video(1))
        assertEquals(EasyMediaManager.PLAYING, EasyMediaManager.state())
    }

    @Test
    fun theListPagesOnRetriesAFailedPageAndEndsAtTheLast() {
        // Only the first page-2 request fails with code -1; the retry gets a normal page.
        var failed = false
        Api.reset("parkMedia" to {
            val n = it["page"]!!.toInt()
            if (n == 2 && !failed) """{"code":-1,"msg":"服务繁忙"}""".also { failed = true }
            else page(n, 2, row(n, "第${n}页视频"))
        })
        videoTab()
        // The failed page 2 shows a retry row below page 1 instead of an end marker.
        shows("第1页视频", "加载失败，点击重试")
        Device.click(Device.findText("加载失败，点击重试")!!.parent as View, 1500)
        // Pages requested: 1, the failed 2, then the retried 2, every one of them with type 2.
        assertEquals(listOf("1", "2", "2"), Api.called("parkMedia").map { it["page"] })
        assertTrue(Api.called("parkMedia").all { it["type"] == "2" })
        shows("第1页视频", "第2页视频")
    }

    @Test
    fun anItemThatIsNoVideoSaysSo() {
        // file_type 0 means no video: the detail toasts 视频无效 and leaves its player with no data.
        Api.reset("newsDetail" to { """{"code":1,"msg":"ok","data":{"id":9,"file_type":0,"title":"园区新闻","content":"<p>正文</p>"}}""" })
        Device.start()
        RouterJump.openVideoDetails(9)
        assertTrue(Device.run(1000) is NewsDetailsVideoActivity)
        assertEquals("视频无效", ShadowToast.getTextOfLatestToast())
        assertEquals(null, Device.find<EasyVideoPlayer>(R.id.mediaPlay).currentData)
    }
}
