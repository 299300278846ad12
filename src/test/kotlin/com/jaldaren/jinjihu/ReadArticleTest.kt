/*
 * Drives the article screens with scripted server answers: Api.reset maps each endpoint name to a
 * lambda that gets the request parameters and returns the JSON body, and Api.called records every
 * request's parameters so they can be checked afterwards. The first test opens a news list, reads
 * one article, follows a recommendation and the source tag, then returns to the list to check that
 * the read row changed colour while the unread row stayed black_33. The second test checks the
 * order of back presses inside an article: full-screen video first, then web history, and only
 * then the article itself.
 */
package com.jaldaren.jinjihu

import android.widget.TextView
import com.jaldaren.jinjihu.ArticleSteps.color
import com.jaldaren.jinjihu.ArticleSteps.detail
import com.jaldaren.jinjihu.ArticleSteps.tapText
import com.jaldaren.jinjihu.ArticleSteps.webView
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.view.activity.NewsDetailsTuwenActivity
import com.jaldaren.jinjihu.module.main.view.activity.NewsListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Reading an article, and read marking. */
@RunWith(RobolectricTestRunner::class)
class ReadArticleTest {
    @Test
    fun anArticleShowsItsHeaderBodyAndRecommendationsAndItsRowGreysOnceRead() {
        // newsDetail branches on the id parameter: id 2 gets the article with a zt_info topic
        // (园区专题), and any other id gets article 5 titled 推荐阅读. Tapping the recommendation
        // therefore yields a distinct detail whose id can be checked. faxianNewsList answers with
        // an empty list page.
        Api.reset(
            "zhengwuNewsList" to { """{"code":1,"msg":"ok","currentPage":1,"pageCount":1,"list":[{"id":2,"title":"湖东新增总部企业"},{"id":3,"title":"未读的新闻"}]}""" },
            "newsDetail" to { p -> if (p["id"] == "2") detail(2, "湖东新增总部企业", ""","zt_info":{"id":4,"title":"园区专题"}""") else detail(5, "推荐阅读") },
            "faxianNewsList" to { """{"code":1,"msg":"ok","currentPage":1,"pageCount":1,"list":[]}""" })
        Device.start()
        RouterJump.openTouzhiNewsList(231)
        Device.run(1500)
        // This is the unread colour that the final checks compare against.
        assertEquals(color(R.color.black_33), Device.findText("湖东新增总部企业")!!.currentTextColor)

        tapText("湖东新增总部企业", 2000)
        val article = Device.top
        assertTrue(article is NewsDetailsTuwenActivity)
        // single() also proves that opening the article made exactly one detail request.
        assertEquals("2", Api.called("newsDetail").single()["id"])
        assertTrue(Device.texts().containsAll(listOf("湖东新增总部企业", "园区发布", "园区专题", "说说你的看法")))
        // The body reaches the WebView through loadDataWithBaseURL, and the shadow keeps the last
        // data it was given, so this reads exactly what the page received.
        assertEquals("<p>湖东新增总部企业的正文</p>", shadowOf(webView()).lastLoadDataWithBaseURL.data)
        assertEquals(110, webView().settings.textZoom)

        // the web engine reports the page loaded; the recommendations below it come into view and open their article
        shadowOf(webView()).webChromeClient.onProgressChanged(webView(), 100)
        Device.run()
        tapText("推荐阅读", 2000)
        assertEquals("5", Api.called("newsDetail").last()["id"])
        assertEquals("推荐阅读", Device.findText("推荐阅读")!!.text)
        // The recommendation opens a new detail activity on top of the first one rather than
        // reloading it, and back returns to the first.
        assertNotSame(article, Device.top)
        assertSame(article, Device.back())

        // the source tag opens the news list of the article's category
        tapText("园区发布", 1500)
        assertTrue(Device.top is NewsListActivity)
        // single() shows the source tag made exactly one list request.
        assertEquals("11", Api.called("faxianNewsList").single()["news_type"])
        Device.back()
        // The first back leaves the category list and the second leaves the article, returning to
        // the original news list.
        Device.back()
        assertEquals(color(R.color.gray_99), Device.findText("湖东新增总部企业")!!.currentTextColor)
        assertEquals(color(R.color.black_33), Device.findText("未读的新闻")!!.currentTextColor)
    }

    @Test
    fun backLeavesFullScreenVideoFirstThenWebHistoryThenTheArticle() {
        Api.reset("newsDetail" to { detail(2, "湖东新增总部企业") })
        Device.start()
        RouterJump.openTuwenDetails(2)
        val article = Device.run(1500)
        val engine = shadowOf(webView())
        var hidden = 0
        // The lambda is the custom-view callback and counts its calls; the activity is expected to
        // call it exactly once when back leaves full screen.
        engine.webChromeClient.onShowCustomView(TextView(article).apply { text = "全屏视频" }) { hidden++ }
        Device.run()
        assertNotNull(Device.findText("全屏视频"))

        // The first back keeps the article open and only removes the full-screen view.
        assertSame(article, Device.back())
        assertNull(Device.findText("全屏视频"))
        assertEquals(1, hidden)

        // With two history entries the WebView can go back, so the next back returns to the first
        // URL instead of closing the article.
        engine.pushEntryToHistory("https://news.example/a")
        engine.pushEntryToHistory("https://news.example/b")
        assertSame(article, Device.back())
        assertEquals("https://news.example/a", webView().url)
        Device.back()
        // Once the history can no longer go back, back finishes the article.
        assertTrue(article.isFinishing)
    }
}
