/*
 * Tests the collection and history lists in MyCollectActivity against a paged answer. page()
 * serves rows two at a time, so five rows make pages 1 to 3. The tests pull to refresh, scroll to
 * reach later pages, and tap or long-press rows. They use the toolbar's single action and the
 * bottom bar to select rows and confirm deletions, then check the ids sent and the rows left. rows
 * is a field, so a test can shrink it before the first request.
 */
package com.jaldaren.jinjihu

import android.content.DialogInterface
import android.view.View
import com.google.gson.Gson
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.login.mode.javabean.UserData
import com.jaldaren.jinjihu.module.main.view.activity.NewsDetailsTuwenActivity
import com.jaldaren.jinjihu.module.user.R
import com.jaldaren.jinjihu.module.user.view.activity.MyCollectActivity
import com.welranor.core.activity.BaseActivity
import com.welranor.xrecycleview.SuperRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import com.jaldaren.jinjihu.common.R as CommonR

/** Collections and browse history (MyCollectActivity, MyCollectFragment). */
@RunWith(RobolectricTestRunner::class)
class CollectionsTest {
    /**
     * JUnit makes a new instance for each test, so a test that clears rows does not affect the
     * others.
     */
    private val rows = ArrayList((1..5).map { "新闻$it" })

    /** Pages of two rows, each with its collection or record id (100 + n). */
    private fun page(params: Map<String, String>, key: String, type: Int = 4): String {
        // The page number comes from the request. For example, page 2 drops 2 rows and takes 新闻3
        // and 新闻4, and page 3 takes only 新闻5.
        val p = params["page"]!!.toInt()
        val list = rows.drop(2 * (p - 1)).take(2).joinToString(",") {
            // n serves as the news id and builds the key value 100 + n, so 新闻3 gets 103.
            val n = it.removePrefix("新闻")
            """{"id":$n,"show_type":$type,"title":"$it","news_src":"园区发布","pub_time":"2024-06-0$n 09:00","$key":${100 + n.toInt()},"record_time":"2024-06-1$n 10:00"}"""
        }
        // pageCount rounds up: 5 rows give (5+1)/2 = 3, and 2 rows give 1.
        return """{"code":1,"msg":"ok","currentPage":$p,"pageCount":${(rows.size + 1) / 2},"list":[$list]}"""
    }

    private fun titles() = Device.texts().filter { it.startsWith("新闻") }

    private fun list() = Device.find<SuperRecyclerView>(R.id.recycleView).recyclerView!!

    /**
     * Climbs from the title's TextView to the recycler's direct child, which is the row that takes
     * clicks and long presses.
     */
    private fun row(title: String): View {
        var v: View = Device.findText(title)!!
        while (v.parent != list()) v = v.parent as View
        return v
    }

    /**
     * single throws unless the toolbar has exactly one action, which toggles edit mode.
     */
    private fun toolbarAction() = (Device.top as BaseActivity).toolBar.actions().single()

    private fun pull() {
        // Calls the refresh listener directly instead of swiping, then waits for the answer.
        Device.find<SuperRecyclerView>(R.id.recycleView).onRefreshListener.onRefresh()
        Device.run(2500)
    }

    private fun loadAll() {
        // Three scrolls, each with a wait, are enough to reach pages 2 and 3 of five rows.
        repeat(3) { list().scrollBy(0, 3000); Device.run(1000) }
    }

    @Test
    fun collectionsPageAPullAfterAFailedLoadLoadsAgainAndRowsOpenTheirDetails() {
        var fail = true
        // While fail is true, the toast adds the code in brackets and only the title is shown.
        Api.reset("collectionHistoryList" to { if (fail) """{"code":-1,"msg":"服务繁忙"}""" else page(it, "collection_id") })
        Device.start()
        RouterJump.openMyCollect()
        assertTrue(Device.run(1500) is MyCollectActivity)
        assertEquals("服务繁忙(错误码:-1)", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("我的收藏"), Device.texts())
        fail = false
        pull()
        loadAll()
        assertEquals(rows, titles())
        // The requests are the failed page 1, the pulled page 1, then pages 2 and 3 from
        // scrolling.
        assertEquals(listOf("1", "1", "2", "3"), Api.called("collectionHistoryList").map { it["page"] })
        assertTrue(Device.texts().contains("没有更多了"))
        // The line under a title joins source and publish time with three spaces.
        assertEquals("园区发布   2024-06-05 09:00", Device.texts()[Device.texts().indexOf("新闻5") + 1])

        list().scrollBy(0, -9000)
        pull()
        // the short rows leave room on screen, so the list asks for its pages again after page 1
        assertEquals(listOf("1", "1", "2", "3", "1", "2", "3"), Api.called("collectionHistoryList").map { it["page"] })
        assertEquals(rows, titles())

        assertTrue(Device.click(row("新闻2"), 1500) is NewsDetailsTuwenActivity)
        // The detail receives the news id 2, not the collection id 102.
        assertEquals(2, Device.top.intent.getIntExtra("FLAG_ID", 0))
    }

    @Test
    fun editModeDeletesTheChosenRowsAndALongPressDeletesOne() {
        // The first batch delete is refused, so the rows must stay and stay selected; later
        // deletes succeed.
        var refuse = true
        Api.reset("collectionHistoryList" to { page(it, "collection_id") },
            "batchCancelUserNewsCollection" to { if (refuse) """{"code":-1,"msg":"记录不存在"}""" else """{"code":1,"msg":"删除成功"}""" })
        Device.start()
        RouterJump.openMyCollect()
        Device.run(1500)
        loadAll()
        Device.click(toolbarAction())
        assertTrue(Device.texts().containsAll(listOf("完成", "全选", "取消收藏")))
        Device.click(Device.find(R.id.actionOk))
        assertEquals("请选择要删除的数据", ShadowToast.getTextOfLatestToast())

        // In edit mode, a tap selects a row instead of opening it.
        Device.click(row("新闻1"))
        Device.click(row("新闻3"))
        Device.click(Device.find(R.id.actionOk))
        assertEquals("确定删除2条收藏记录吗？", latestDialog().message())
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Device.run(1000)
        // The selected rows' collection ids go as one JSON array: 101 and 103 for rows 1 and 3.
        assertEquals("[101,103]", Api.called("batchCancelUserNewsCollection").single()["collection_id"])
        assertEquals(rows, titles())

        refuse = false
        Device.click(Device.find(R.id.actionOk))
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Device.run(1000)
        // The second confirm deletes rows 1 and 3, which were still selected. It then leaves edit
        // mode and hides the bottom bar.
        assertEquals(listOf("新闻2", "新闻4", "新闻5"), titles())
        assertFalse(Device.texts().contains("完成"))
        assertEquals(View.GONE, Device.find<View>(R.id.bottonView).visibility)

        Device.click(toolbarAction())
        // The bottom checkbox selects all three rows and its label turns to 反选. Cancelling the
        // dialog deletes nothing, and 完成 leaves edit mode.
        Device.click(Device.find<View>(R.id.bottonView).findViewById(R.id.animCheckBox))
        assertTrue(Device.texts().contains("反选"))
        Device.click(Device.find(R.id.actionOk))
        assertEquals("确定删除3条收藏记录吗？", latestDialog().message())
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Device.click(Device.findText("完成")!!)

        // Outside edit mode, a long press asks to delete just that row.
        row("新闻4").performLongClick()
        assertEquals("确定删除1条收藏记录吗？", latestDialog().message())
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Device.run(1000)
        assertEquals("[104]", Api.called("batchCancelUserNewsCollection").last()["collection_id"])
        assertEquals(listOf("新闻2", "新闻5"), titles())
    }

    @Test
    fun historyShowsWhenEachRowWasReadAndDeletesByRecordId() {
        // Keeps rows 1 and 2, one page, before the list is asked.
        rows.subList(2, 5).clear()
        Api.reset("userBrowseRecordList" to { page(it, "record_id", 1) }, "batchDeleteUserNewsRecord" to { """{"code":1,"msg":"删除成功"}""" })
        Device.start()
        RouterJump.openMyCollectHistory()
        Device.run(1500)
        // History rows show the record time after 浏览于 and two spaces.
        assertEquals(listOf("历史浏览", "新闻1", "浏览于  2024-06-11 10:00", "新闻2", "浏览于  2024-06-12 10:00"), Device.texts().take(5))
        Device.click(toolbarAction())
        assertTrue(Device.texts().contains("取消历史"))
        Device.click(row("新闻2"))
        Device.click(Device.find(R.id.actionOk))
        assertEquals("确定删除1条历史记录吗？", latestDialog().message())
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Device.run(1000)
        // History deletes by record_id: 102 for row 2.
        assertEquals("[102]", Api.called("batchDeleteUserNewsRecord").single()["record_id"])
        row("新闻1").performLongClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Device.run(1000)
        // The empty list shows 什么都没有呢, and the toolbar action then no longer enters edit mode.
        assertTrue(Device.texts().contains("什么都没有呢"))
        Device.click(toolbarAction())
        assertFalse(Device.texts().contains("完成"))
    }

    @Test
    fun unCollectingInADetailRemovesTheRow() {
        Api.reset("collectionHistoryList" to { page(it, "collection_id") },
            "newsDetail" to { """{"code":1,"msg":"ok","data":{"id":${it["id"]},"show_type":4,"title":"新闻${it["id"]}","content":"<p>正文</p>","whether_collection":true,"collection_nums":1}}""" },
            "newsCollection" to { """{"code":1,"msg":"已取消收藏"}""" })
        Gson().fromJson(USER_JSON, UserData::class.java).save()
        Device.start()
        RouterJump.openMyCollect()
        Device.run(1500)
        // The detail answer marks the news as collected, so tapping collectIv un-collects it.
        Device.click(row("新闻2"), 1500)
        Device.click(Device.find(CommonR.id.collectIv), 1000)
        val sent = Api.called("newsCollection").single()
        // The request sends the news id 2 with type 0.
        assertEquals("2" to "0", sent["id"] to sent["type"])
        assertTrue(Device.back() is MyCollectActivity)
        assertFalse(titles().contains("新闻2"))
        assertTrue(titles().contains("新闻1"))
    }
}
