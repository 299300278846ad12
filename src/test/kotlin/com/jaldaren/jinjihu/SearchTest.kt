/*
 * Tests the search page reached from the home feed's search bar. typeSearch answers both kinds of
 * request: without a keyword it returns the type tabs and an empty list, and with a keyword it
 * returns one row for the requested type. openSearch starts the app and taps the search bar.
 * search types a text, sends the keyboard's search action and runs the looper. The tests cover an
 * empty query, tab selection, keyword highlighting, history order and its limit of eight, and
 * clearing the history.
 */
package com.jaldaren.jinjihu

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.jaldaren.jinjihu.common.utils.db.AppSharedPreUtils
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import com.jaldaren.jinjihu.module.main.view.activity.SearchActivity
import com.jaldaren.jinjihu.module.main.view.fragment.HomeFragment
import com.jaldaren.jinjihu.module.main.view.fragment.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Search from the home feed's search bar. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * 资讯 (type 1) is the only tab with is_select set, and the pager is expected to start on it.
     */
    private val types = """"top_search_types":[{"type":0,"type_name":"全部","is_select":0},{"type":1,"type_name":"资讯","is_select":1},{"type":2,"type_name":"视频","is_select":0},{"type":3,"type_name":"图集","is_select":0}]"""
    private fun typeSearch(p: Map<String, String>): String {
        val k = p["keyword"] ?: return """{"code":1,"msg":"ok",$types,"list":[]}"""
        // The row's id equals its type; for example, keyword 园区 with type 1 gives a row titled
        // 园区新闻1 with keywords ["园区"], which drives the highlight.
        return """{"code":1,"msg":"ok","currentPage":1,"pageCount":1,"list":[{"id":${p["type"]},"title":"${k}新闻${p["type"]}","show_type":1,"keywords":["$k"]}]}"""
    }

    private fun openSearch(): SearchActivity {
        AppSharedPreUtils.isLikeFirst
        AppSharedPreUtils.setXieyiAgreed()
        val main = (Device.start(5000) as HomeActivity).pagerAdapter.getFragment(0) as MainFragment
        val bar = (main.adapter.getFragment(1) as HomeFragment).requireView().findViewById<View>(R.id.titleTv)
        return Device.click(bar, 1500) as SearchActivity
    }

    private fun search(text: String) {
        val edit = Device.find<EditText>(R.id.editText)
        edit.setText(text)
        // Sending the search action here has the same effect as the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Device.run(2000)
    }

    @Test
    fun aKeywordOpensTheTypedTabsWithItHighlightedAndIsKeptInTheHistory() {
        Api.reset("hotSearch" to { """{"code":1,"msg":"ok","data":[{"id":1,"keywords":"地铁"},{"id":2,"keywords":"社保"}]}""" },
            "typeSearch" to ::typeSearch)
        openSearch()
        // With no history yet, the screen shows only the cancel button, the hot-search heading and
        // the two hot words, in that order.
        assertEquals(listOf("取消", "热点搜索", "地铁", "社保"), Device.texts())
        search("")
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        // An empty query only shows a toast and sends no request.
        assertTrue(Api.called("typeSearch").isEmpty())

        search("园区")
        assertEquals(1, Device.find<ViewPager>(R.id.viewPager).currentItem)
        assertTrue(Device.texts(Device.find(R.id.tabLayout)).containsAll(listOf("全部", "资讯")))
        val title = Device.findText("园区新闻1")!!
        // The span covers the first two characters, which are the keyword 园区.
        val span = (title.text as Spanned).getSpans(0, 2, ForegroundColorSpan::class.java).single()
        assertEquals(Device.app.getColor(R.color.colorPrimary), span.foregroundColor)
        // The first request fetches the tabs without parameters; the second carries the keyword,
        // type 1 and page 1. The sign parameter is left out of the comparison.
        assertEquals(listOf(mapOf(), mapOf("keyword" to "园区", "type" to "1", "page" to "1")),
            Api.called("typeSearch").map { it.filterKeys { k -> k != "sign" } }.take(2))

        search("地铁")
        assertTrue(Device.findText("地铁新闻1") != null)
        Device.tap("图集") // 全部 is two tabs away and leaves the pager's reach once the slide ends, then comes back
        Device.runDrawn(1000)
        Device.tap("全部", ms = 1500)
        // The 全部 tab is type 0, so its row is titled 地铁新闻0.
        assertTrue(Device.findText("地铁新闻0") != null)
        Device.back()
        Device.back()
        Device.click(Device.find(R.id.titleTv), 1500)
        // The history section lies between 历史搜索 and 热点搜索, with 清空 removed; it lists the newest
        // search first.
        assertEquals(listOf("地铁", "园区"), Device.texts().dropWhile { it != "历史搜索" }.drop(1).takeWhile { it != "热点搜索" }.filter { it != "清空" })
    }

    @Test
    fun theHistoryShowsTheEightNewestAndClears() {
        Api.reset("hotSearch" to { """{"code":1,"msg":"ok","data":[]}""" }, "typeSearch" to ::typeSearch)
        (1..21).forEach { AppSharedPreUtils.saveSearchKeyword("词$it") }
        openSearch()
        // Only the eight newest are shown, 词21 down to 词14, newest first.
        assertEquals((21 downTo 14).map { "词$it" }, Device.texts().filter { it.startsWith("词") })

        // Tapping a history item searches for it directly.
        Device.click(Device.findText("词19")!!.parent as View, 2000)
        assertTrue(Device.findText("词19新闻1") != null)
        Device.back()
        search("词18")
        assertTrue(Device.findText("词18新闻1") != null)
        Device.back()
        Device.click(Device.find<View>(R.id.actionClear))
        assertFalse(Device.texts().contains("历史搜索"))
        // Clearing hides the history heading and also empties the stored history.
        assertTrue(AppSharedPreUtils.getSearchHistory().isEmpty())
    }
}
