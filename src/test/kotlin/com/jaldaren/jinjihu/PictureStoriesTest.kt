/*
 * Tests picture stories reached from the 图说 section. The list comes from parkMedia and each
 * story's detail from newsDetail, both built from the same stories list. openFirstStory is the
 * shared entry that opens the first story's image screen. One test pages its pictures and opens
 * the drawer of further stories, which must load parkMedia page 2. The other sends raw touch
 * events to the picture to check drag down to close.
 */
package com.jaldaren.jinjihu

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import com.jaldaren.jinjihu.module.main.view.activity.NewsDetailsImageActivity
import com.welranor.photoview.ScaleFinishView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 图说 tab's picture stories, their pictures, the drawer of more stories and swipe down to close. */
@RunWith(RobolectricTestRunner::class)
class PictureStoriesTest {
    /**
     * Builds one story's JSON with images picture urls numbered 1 to images, so img_nums and
     * news_imgs always agree.
     */
    private fun story(id: Int, title: String, images: Int) =
        """{"id":$id,"file_type":2,"title":"$title","summary":"$title 的说明","news_src":"图说园区","pub_time":"2024-06-19 07:00","img_nums":$images,
        "news_imgs":[${(1..images).joinToString(",") { "\"http://cdn.example/p$id-$it.png\"" }}]}"""
    /**
     * The first three stories make up parkMedia page 1, and the fourth makes up page 2.
     */
    private val stories = listOf(story(41, "湖畔晨跑的人们", 3), story(42, "城市书房里的午后", 2), story(43, "雨后的老街", 2), story(44, "第二页的图说", 2))

    private fun openFirstStory(): NewsDetailsImageActivity {
        // newsDetail picks the story whose JSON contains the requested id followed by a comma, so
        // an id such as 4 cannot match 41.
        Api.reset(
            "parkMedia" to { if (it["page"] == "1") """{"code":1,"msg":"ok","currentPage":1,"pageCount":2,"list":[${stories.take(3).joinToString(",")}]}"""
                else """{"code":1,"msg":"ok","currentPage":2,"pageCount":2,"list":[${stories[3]}]}""" },
            "newsDetail" to { p -> """{"code":1,"msg":"ok","data":${stories.first { it.contains("\"id\":${p["id"]},") }}}""" })
        Device.start()
        Device.start()
        // Opens the second bottom navigation item, then the 图说 entry through its parent view.
        Device.click(Device.find<ViewGroup>(R.id.bottomNavigationBar).getChildAt(1), 1000)
        Device.click(Device.findText("图说")!!.parent as View, 1500)
        shows("湖畔晨跑的人们", "3张", "城市书房里的午后")
        // Only page 1 of type 1 is loaded before a story opens.
        assertEquals(listOf("1" to "1"), Api.called("parkMedia").map { it["type"] to it["page"] })
        return Device.click(Device.findText("湖畔晨跑的人们")!!.parent as View, 1500) as NewsDetailsImageActivity
    }

    @Test
    fun aStoryShowsItsPicturesAndItsDrawerPagesOnToFurtherStories() {
        val screen = openFirstStory()
        assertEquals("41", Api.called("newsDetail").single()["id"])
        shows("湖畔晨跑的人们", "湖畔晨跑的人们 的说明", "2024-06-19 07:00   图说园区", "1/3")
        val drawer = Device.find<DrawerLayout>(R.id.drawerlayout)
        val list = Device.find<View>(R.id.allListRoot)
        // The drawer of more stories stays locked closed while the first picture is showing.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(list))

        Device.find<ViewPager>(R.id.viewPager).currentItem = 2
        Device.run()
        shows("3/3")
        // On the last picture, 3/3, the drawer unlocks.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(list))
        Device.click(Device.find(R.id.actionMoreImage), 0)
        Device.runDrawn(1500)
        assertTrue(drawer.isDrawerVisible(list))
        shows("雨后的老街", "第二页的图说")
        // Opening the drawer loads page 2 with the same type 1.
        assertEquals(listOf("1", "2"), Api.called("parkMedia").map { it["page"] })
        assertEquals("1", Api.called("parkMedia").last()["type"])

        Device.click(Device.findText("第二页的图说")!!.parent as View, 0)
        Device.runDrawn(1500)
        assertEquals("44", Api.called("newsDetail").last()["id"])
        // Picking a story in the drawer reloads the same screen instead of opening a new one, and
        // closes the drawer.
        assertTrue(screen === Device.top && !drawer.isDrawerVisible(list))
        shows("第二页的图说", "第二页的图说 的说明", "1/2")
    }

    @Test
    fun aShortDragDownKeepsTheStoryAndALongOneClosesIt() {
        openFirstStory()
        val page = Device.find<ViewGroup>(R.id.viewPager).getChildAt(0).findViewById<ScaleFinishView>(R.id.scaleFinishView)
        // Sends down at y 100, a move to 130, a move to 100 plus dy and an up there. All events
        // share one timestamp and go straight to the picture's ScaleFinishView.
        fun drag(dy: Float) {
            val t = SystemClock.uptimeMillis()
            for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 130f, MotionEvent.ACTION_MOVE to 100 + dy, MotionEvent.ACTION_UP to 100 + dy))
                page.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 180f, y, 0))
            Device.run()
        }
        // A 40 px drag must leave the screen open with the title fully opaque.
        drag(40f)
        assertTrue(Device.top is NewsDetailsImageActivity)
        assertEquals(1f, Device.find<View>(R.id.titleTv).alpha)
        // Dragging half the view's height must close the screen and return to home.
        drag(page.height * 0.5f)
        assertTrue(Device.top is HomeActivity)
    }
}
