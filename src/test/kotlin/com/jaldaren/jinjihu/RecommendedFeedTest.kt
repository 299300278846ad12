/*
 * Exercises the recommended feed on the home tab: paging beneath a banner, opening a row and
 * greying it, pull to refresh, and recovery from error, empty and failed-next-page states. rows
 * and page build the recommend answers, where currentPage against pageCount decides whether
 * another page is requested and yqfb_list supplies the banner rows. openFeed marks the agreement,
 * starts the app and digs the HomeFragment out of two nested pagers. row climbs from a text up to
 * its RecyclerView item so that a click lands on the whole row.
 */
package com.jaldaren.jinjihu

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldaren.jinjihu.common.utils.db.AppSharedPreUtils
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import com.jaldaren.jinjihu.module.main.view.activity.NewsDetailsTuwenActivity
import com.jaldaren.jinjihu.module.main.view.fragment.HomeFragment
import com.jaldaren.jinjihu.module.main.view.fragment.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The recommended feed (推荐) on the home tab; also proves the list stand-ins. */
@RunWith(RobolectricTestRunner::class)
class RecommendedFeedTest {
    /**
     * Each id becomes an object titled 新闻<id> with its pub_time built by appending the id; for
     * example, rows(1, 2) gives two comma-joined objects ready to sit inside a list array.
     */
    private fun rows(vararg ids: Int) = ids.joinToString(",") { """{"id":$it,"title":"新闻$it","show_type":1,"news_src":"园区发布","pub_time":"2024-06-0$it"}""" }
    /**
     * currentPage equal to pageCount marks the last page; page(1, 2, …) therefore leaves one more
     * page to load.
     */
    private fun page(p: Int, count: Int, list: String, banner: String = "[]") =
        """{"code":1,"msg":"ok","currentPage":$p,"pageCount":$count,"list":[$list],"yqfb_list":$banner}"""

    private fun openFeed(): HomeFragment {
        AppSharedPreUtils.isLikeFirst
        AppSharedPreUtils.setXieyiAgreed()
        // The activity's pager holds MainFragment at index 0, and MainFragment's own adapter holds
        // the recommended HomeFragment at index 1.
        val main = (Device.start(5000) as HomeActivity).pagerAdapter.getFragment(0) as MainFragment
        return main.adapter.getFragment(1) as HomeFragment
    }

    private fun row(text: String, list: View): View {
        var v: View = Device.findText(text, list)!!
        // Walks up the parents until the direct parent is the RecyclerView, giving the item view
        // itself.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    @Test
    fun feedPagesUnderTheBannerARowOpensItsDetailAndGreysAndPullRefreshes() {
        Api.reset(
            "recommend" to { if (it["page"] == "1") page(1, 2, rows(1, 2), "[" + rows(8) + "]") else page(2, 2, rows(3, 4)) },
            "newsDetail" to { """{"code":1,"msg":"ok","data":{"id":${it["id"]},"title":"新闻${it["id"]}","content":"正文"}}""" })
        val list = openFeed().getSuperRecyclerView()
        assertTrue(Device.texts(list).contains("新闻8"))
        // The first scroll reaches the end and loads page 2. The second scroll, made after the
        // list has grown, brings the footer into view.
        list.recyclerView.scrollBy(0, 5000)
        Device.run(1500)
        list.recyclerView.scrollBy(0, 5000)
        Device.run()
        // Only two requests were made, so reaching the last page stopped further loading.
        assertEquals(listOf("1", "2"), Api.called("recommend").map { it["page"] })
        assertTrue(Device.texts(list).containsAll(listOf("新闻3", "新闻4", "没有更多了")))

        Device.click(row("新闻4", list), 1500)
        assertTrue(Device.top is NewsDetailsTuwenActivity)
        // The detail receives the row's id in the FLAG_ID extra.
        assertEquals(4, Device.top.intent.getIntExtra("FLAG_ID", 0))
        Device.back()
        Device.run(500)
        val gray = Device.app.getColor(R.color.gray_99)
        assertEquals(gray, Device.findText("新闻4", list)!!.currentTextColor)
        // The unread row only has to differ from gray_99.
        assertFalse(gray == Device.findText("新闻3", list)!!.currentTextColor)

        // Api.answer replaces a single endpoint's answer. The refresh asks for page 1 again and
        // replaces every row, leaving only 新闻5.
        Api.answer("recommend") { page(1, 1, rows(5)) }
        list.refreshLayout.setRefreshing(true)
        Device.run(1500)
        assertEquals("1", Api.called("recommend").last()["page"])
        assertEquals(listOf("新闻5"), Device.texts(list).filter { it.startsWith("新闻") })
    }

    @Test
    fun errorAndEmptyPagesRetryAndAFailedNextPageIsTappedAgain() {
        // A non-JSON body makes the first load fail and shows the 重新加载 view.
        Api.reset("recommend" to { "<html>502 Bad Gateway</html>" })
        val feed = openFeed()
        val list = feed.getSuperRecyclerView()
        val page = feed.requireView()
        assertTrue(Device.texts(page).contains("重新加载"))
        // An empty last page turns the reload into the empty view, 什么都没有呢.
        Api.answer("recommend") { page(1, 1, "") }
        Device.click(Device.findText("重新加载", page)!!, 1500)
        assertTrue(Device.texts(page).contains("什么都没有呢"))

        // Page 1 succeeds with one row, and any later page answers code -1, so the next-page
        // footer becomes 加载失败，点击重试.
        Api.answer("recommend") { if (it["page"] == "1") page(1, 2, rows(1)) else """{"code":-1,"msg":"服务器繁忙"}""" }
        Device.click(Device.findText("什么都没有呢", page)!!.parent as View, 1500)
        assertTrue(Device.texts(page).containsAll(listOf("新闻1", "加载失败，点击重试")))
        Api.answer("recommend") { page(2, 2, rows(2)) }
        Device.click(row("加载失败，点击重试", list), 1500)
        assertTrue(Device.texts(page).containsAll(listOf("新闻1", "新闻2", "没有更多了")))
        // The five requests are the failed first load, the empty reload, the reload from the empty
        // view, the failed page 2 and its retry.
        assertEquals(listOf("1", "1", "1", "2", "2"), Api.called("recommend").map { it["page"] })
    }
}
