/*
 * Exercises the category news list, opened through RouterJump.openFindDetails with a stubbed
 * faxianNewsList. A single category shows no tab bar and pages to its end on its own. A section
 * with several categories shows one tab each, selects the passed index and loads only that tab's
 * news_type. A failed first load toasts the error, and a pull then shows the empty text.
 */
package com.jaldaren.jinjihu

import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.libcore.javabean.KeyAndValus
import com.jaldaren.jinjihu.module.main.view.activity.NewsDetailsTuwenActivity
import com.jaldaren.jinjihu.module.main.view.activity.NewsListActivity
import com.welranor.xtablayout.XTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The news list of a category (faxianNewsList), one tab per category. */
@RunWith(RobolectricTestRunner::class)
class NewsListByCategoryTest {
    /**
     * One list row with a fixed source and time; type becomes show_type.
     */
    private fun row(id: Int, title: String, type: Int) = """{"id":$id,"show_type":$type,"title":"$title","news_src":"园区发布","pub_time":"2024-06-01 09:00"}"""

    @Test
    fun aCategoryListPagesToItsEndAndRowsOpenTheirArticle() {
        // Page 1 holds two rows and reports pageCount 2, and page 2 holds the third row. The list
        // must request page 2 without any scroll before it shows 没有更多了.
        Api.reset("faxianNewsList" to {
            if (it["page"] == "1") """{"code":1,"msg":"ok","list":[${row(1, "图文一", 2)},${row(2, "快讯二", 4)}],"currentPage":1,"pageCount":2}"""
            else """{"code":1,"msg":"ok","list":[${row(3, "普通三", 1)}],"currentPage":2,"pageCount":2}"""
        })
        Device.start()
        RouterJump.openFindDetails(11, "园区动态")
        Device.run(3000)
        assertTrue(Device.top is NewsListActivity)
        assertFalse(Device.find<XTabLayout>(R.id.tabLayout).isShown)
        assertEquals(listOf("园区动态", "图文一", "园区发布   2024-06-01 09:00", "快讯二"), Device.texts().take(4))
        assertTrue(Device.texts().containsAll(listOf("普通三", "没有更多了")))
        // Both pages send the category id 11 as news_type.
        assertEquals(listOf("1" to "11", "2" to "11"), Api.called("faxianNewsList").map { it["page"] to it["news_type"] })

        // The show_type 1 row opens the plain article details screen with its id sent to
        // newsDetail.
        assertTrue(Device.tap("普通三", ms = 2000) is NewsDetailsTuwenActivity)
        assertEquals("3", Api.called("newsDetail").single()["id"])
    }

    @Test
    fun theTappedTabOfASectionIsSelectedAndEachTabLoadsItsCategory() {
        Api.reset("faxianNewsList" to { """{"code":1,"msg":"ok","list":[${row(9, "新闻" + it["news_type"], 2)}],"currentPage":1,"pageCount":1}""" })
        Device.start()
        // Id 0 is passed with three categories and index 2, so the third tab, category 23, must
        // start selected.
        RouterJump.openFindDetails(0, "民生", listOf(KeyAndValus(21, valus = "社保就业"), KeyAndValus(22, valus = "医疗健康"), KeyAndValus(23, valus = "住房保障")), 2)
        Device.run(3000)
        val tabs = Device.find<XTabLayout>(R.id.tabLayout)
        assertEquals(3, tabs.tabCount)
        assertTrue(tabs.getTabAt(2)!!.view.isSelected)
        assertTrue(Device.texts().contains("新闻23"))
        // Only the selected tab loads at first; the other categories send no request.
        assertEquals(listOf("23"), Api.called("faxianNewsList").map { it["news_type"] })

        // Tapping tab 0 must load category 21.
        Device.click(tabs.getTabAt(0)!!.view, 2000)
        assertTrue(Device.texts().contains("新闻21"))
        assertEquals("21", Api.called("faxianNewsList").last()["news_type"])
    }

    @Test
    fun aFailedLoadToastsTheMessageAndAPullShowsAnEmptyList() {
        var calls = 0
        // calls counts the requests: the first fails with code -1, and every later one returns an
        // empty page.
        Api.reset("faxianNewsList" to { if (calls++ == 0) """{"code":-1,"msg":"服务器忙"}""" else """{"code":1,"msg":"ok","list":[],"currentPage":1,"pageCount":1}""" })
        Device.start()
        RouterJump.openFindDetails(12, "文化旅游")
        Device.run(3000)
        assertTrue(ShadowToast.showedToast("服务器忙(错误码:-1)"))
        assertEquals(listOf("文化旅游"), Device.texts())
        // Pulls on the single list fragment's root view to trigger a refresh.
        Device.pull((Device.top as NewsListActivity).supportFragmentManager.fragments.single().requireView(), 2000)
        assertEquals(listOf("文化旅游", "什么都没有呢"), Device.texts())
    }
}
