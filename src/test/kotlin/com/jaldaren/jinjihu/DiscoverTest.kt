/*
 * Drives the discover tab through Device against canned answers registered with Api.reset: a home
 * answer with three sections, a hot-category list, and a news list whose title echoes the
 * news_type it was asked for. Each test first calls openDiscover, which starts the app, opens the
 * main screen and taps the 发现 tab. The tests then read the screen through Device.texts and the
 * sent parameters through Api.called.
 */
package com.jaldaren.jinjihu

import androidx.fragment.app.FragmentActivity
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.view.activity.FindHotAllActivity
import com.jaldaren.jinjihu.module.main.view.activity.NewsListActivity
import com.jaldaren.jinjihu.module.main.view.fragment.FindMainFragment
import com.jaldaren.jinjihu.module.main.view.fragment.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The discover tab (faxianHome) and the hot categories (faxianHotCategory). */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest {
    /**
     * Sections with show_type 2 and 4 carry an err_msg, and the first test expects a tap on their
     * items to toast that text rather than open a screen.
     */
    private val home = """{"code":1,"msg":"ok","data":{"list":[
        {"name":"热门栏目","show_type":1,"items":[{"id":11,"title":"园区动态"},{"id":12,"title":"文化旅游"}]},
        {"name":"便民服务","show_type":2,"err_msg":"该服务暂未开放","items":[{"id":31,"title":"公积金查询"}]},
        {"name":"公共服务","show_type":4,"err_msg":"功能暂未开放","items":[{"id":34,"title":"城市图书馆"}]}]}}"""

    /**
     * A name-and-answer pair, so each test can pass the empty recommend feed to Api.reset beside
     * its own answers; the lambda ignores the request parameters.
     */
    private val emptyFeed = "recommend" to { _: Map<String, String> -> """{"code":1,"msg":"ok","list":[],"currentPage":1,"pageCount":1}""" }

    /**
     * Device.start ends any earlier run first; the 2000 ms runs give the main screen and then the
     * tab time to load before the first assertion.
     */
    private fun openDiscover() {
        Device.start()
        RouterJump.openMain(0)
        Device.run(2000)
        Device.tap("发现", ms = 2000)
    }

    @Test
    fun sectionsOpenTheHotCategoriesAndTheirNewsListsAndServicesShowTheirMessage() {
        Api.reset(emptyFeed, "faxianHome" to { home },
            "faxianHotCategory" to { """{"code":1,"msg":"ok","data":[{"id":11,"title":"园区动态"},{"id":15,"title":"交通出行"}]}""" },
            "faxianNewsList" to { """{"code":1,"msg":"ok","list":[{"id":5,"show_type":2,"title":"新闻${it["news_type"]}"}],"currentPage":1,"pageCount":1}""" })
        openDiscover()
        assertTrue(Device.texts().containsAll(listOf("热门栏目", "园区动态", "文化旅游", "便民服务", "公积金查询", "公共服务", "城市图书馆")))

        Device.tap("公积金查询")
        assertEquals("该服务暂未开放", ShadowToast.getTextOfLatestToast())
        Device.tap("城市图书馆")
        assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast())

        assertTrue(Device.tap("文化旅游", ms = 2000) is NewsListActivity)
        // The news list answer builds its title from news_type, so 新闻12 proves the tap sent the
        // section item's id 12.
        assertEquals(listOf("文化旅游", "新闻12"), Device.texts().take(2))
        Device.back()

        assertTrue(Device.tap("更多", ms = 2000) is FindHotAllActivity)
        assertEquals(listOf("热门栏目", "园区动态", "交通出行"), Device.texts().take(3))
        assertTrue(Device.tap("交通出行", ms = 2000) is NewsListActivity)
        assertEquals(listOf("交通出行", "新闻15"), Device.texts().take(2))
        assertEquals(listOf("12", "15"), Api.called("faxianNewsList").map { it["news_type"] })
    }

    @Test
    fun aFailedLoadToastsTheMessageAndAPullLoadsAgain() {
        var calls = 0
        // calls++ == 0 compares the old value, so only the first faxianHome request fails, and the
        // pull's second request gets home.
        Api.reset(emptyFeed, "faxianHome" to { if (calls++ == 0) """{"code":-1,"msg":"服务器忙"}""" else home })
        openDiscover()
        assertTrue(ShadowToast.showedToast("服务器忙(错误码:-1)"))
        assertFalse(Device.texts().contains("热门栏目"))
        // Starting the pull at the discover fragment's own view means the first enabled
        // SwipeRefreshLayout that Device.pull finds is the one in this tab, not one on another
        // tab's page.
        val main = (Device.top as FragmentActivity).supportFragmentManager.fragments.single { it is MainFragment }
        val discover = main.childFragmentManager.fragments.single { it is FindMainFragment }
        Device.pull(discover.requireView(), 2000)
        assertTrue(Device.texts().containsAll(listOf("热门栏目", "园区动态")))
        assertEquals(2, Api.called("faxianHome").size)
    }
}
