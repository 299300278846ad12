/*
 * Tests a street's news screen against a scripted API whose streetNewsList answer is built from
 * each request's street, category and page, so every shown row names the request that produced it.
 * The first test opens street 2 from the 生活 tab, changes category, picks another street in the
 * popup picker and opens an article. The second test slows only the category requests and checks
 * that a tab switch during them leaves no rows from the old list.
 */
package com.jaldaren.jinjihu

import com.jaldaren.jinjihu.common.utils.db.AppSharedPreUtils
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.view.activity.JieDaoActivity
import com.jaldaren.jinjihu.module.main.view.activity.NewsDetailsTuwenActivity
import com.welranor.xtablayout.XTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A street's news, reached from the 生活 tab (streetNewsList) with its category tabs and the street picker. */
@RunWith(RobolectricTestRunner::class)
class StreetsTest {
    /**
     * Builds a two-page answer. Page 1 holds one show_type 4 row with id street×10, and its title
     * names the street and the category; a request without a category prints null, so street 3
     * gives id 30 and 街道3分类null. Any other page holds one show_type 1 row with id street×10+1.
     * Only the street_list entry whose id matches the request is marked selected.
     */
    private fun answer(p: Map<String, String>): String {
        val street = p["street"]!!.toInt()
        val rows = if (p["page"] == "1") """{"id":${street * 10},"show_type":4,"title":"街道${street}分类${p["category"]}","summary":"摘要","news_src":"街道办","pub_time":"2024-06-06 09:00"}"""
        else """{"id":${street * 10 + 1},"show_type":1,"title":"街道${street}第二页","news_src":"街道办","pub_time":"2024-06-05 09:00"}"""
        return """{"code":1,"msg":"ok","list":[$rows],"currentPage":${p["page"]},"pageCount":2,
            "category_list":[{"category":1,"name":"通知公告","icon":"","icon_select":""},{"category":2,"name":"社区活动","icon":"","icon_select":""}],
            "street_list":[{"id":1,"name":"东湖街道","select":${street == 1}},{"id":2,"name":"西城街道","select":${street == 2}},{"id":3,"name":"北港街道","select":${street == 3}}]}"""
    }

    @Test
    fun aStreetShowsItsNewsByCategoryAndThePickerSwitchesStreets() {
        Api.reset("streetNewsList" to { answer(it) },
            "shengHuoIndexV2" to { """{"code":1,"msg":"ok","data":{"list":[{"name":"生活区","show_type":2,"items":[{"id":1,"title":"东湖街道"},{"id":2,"title":"西城街道"}]}]}}""" })
        AppSharedPreUtils.isLikeFirst
        AppSharedPreUtils.setXieyiAgreed()
        Device.start(5000)
        Device.tap("生活", ms = 2000)
        Device.tap("西城街道", ms = 3000)
        assertTrue(Device.top is JieDaoActivity)
        // The first six texts run top to bottom: the street title, both category tabs, then page
        // 1's row, whose source and time are joined by three spaces.
        assertEquals(listOf("西城街道", "通知公告", "社区活动", "街道2分类null", "摘要", "街道办   2024-06-06 09:00"), Device.texts().take(6))
        assertTrue(Device.texts().containsAll(listOf("街道2第二页", "没有更多了")))
        // Both opening loads send street 2 and no category, first page 1 and then page 2, because
        // page 1 answered pageCount 2.
        assertEquals(listOf(Triple("2", null, "1"), Triple("2", null, "2")), Api.called("streetNewsList").map { Triple(it["street"], it["category"], it["page"]) })

        Device.tap("社区活动", ms = 2000)
        // The second tab reloads from page 1 with category 2; first{} finds that request among all
        // the calls recorded so far.
        assertEquals(Triple("2", "2", "1"), Api.called("streetNewsList").first { it["category"] == "2" }.let { Triple(it["street"], it["category"], it["page"]) })
        assertTrue(Device.texts().contains("街道2分类2"))

        Device.tap("西城街道")
        // The street title opens a popup window, so its rows are read and tapped under the popup's
        // content view, not the activity's.
        val picker = shadowOf(Device.app).latestPopupWindow!!
        assertEquals(listOf("东湖街道", "西城街道", "北港街道"), Device.texts(picker.contentView))
        Device.tap("北港街道", ms = 3000, root = picker.contentView)
        assertFalse(picker.isShowing)
        assertEquals("北港街道", Device.texts()[0])
        // After a pick, the popup is closed, the title shows the new street and the first tab is
        // selected again, so street 3 loads with no category.
        assertTrue(Device.find<XTabLayout>(R.id.tabLayout).getTabAt(0)!!.view.isSelected)
        assertEquals(Triple("3", null, "1"), Api.called("streetNewsList").first { it["street"] == "3" }.let { Triple(it["street"], it["category"], it["page"]) })
        assertTrue(Device.texts().contains("街道3分类null"))

        // The show_type 4 row opens the picture-text detail, which is requested with the row's id
        // 30 = 3×10.
        assertTrue(Device.tap("街道3分类null", ms = 2000) is NewsDetailsTuwenActivity)
        assertEquals("30", Api.called("newsDetail").single()["id"])
    }

    @Test
    fun aSlowTabSwitchLoadsTheCategoryOnceWithoutAPageFromTheOldList() {
        // Only requests that carry a category sleep 400 ms, so the tab's loads run while its tap
        // is still being handled.
        Api.reset("streetNewsList" to { if (it["category"] != null) Thread.sleep(400); answer(it) })
        Device.start()
        RouterJump.openJiedao(2)
        Device.run(3000)
        Device.tap("社区活动", ms = 3000)
        // Exactly four calls are made: the street's two uncategorised pages and category 2's two
        // pages, with no repeated page-1 load.
        assertEquals(listOf(null to "1", null to "2", "2" to "1", "2" to "2"), Api.called("streetNewsList").map { it["category"] to it["page"] })
        // Page 2's title is the same for both lists, so seeing it only once shows the old list's
        // rows were cleared.
        assertEquals(listOf("街道2分类2", "街道2第二页"), Device.texts().filter { it.startsWith("街道2") })
    }
}
