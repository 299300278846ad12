/*
 * Tests the message list screen against a stubbed userMessageList. Messages must show their type,
 * time and text, and pages load on scroll until pageCount is reached. A failed first load toasts
 * the server message, and a pull to refresh recovers with the empty text. Each test stores the
 * user first, so requests carry session id s7.
 */
package com.jaldaren.jinjihu

import com.google.gson.Gson
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.login.mode.javabean.UserData
import com.jaldaren.jinjihu.module.user.R
import com.jaldaren.jinjihu.module.user.view.activity.MyMessageActivity
import com.welranor.xrecycleview.SuperRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The message list (MyMessageActivity). */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    /**
     * One message in the server's JSON form. n fills the id, type name, time and content, so rows
     * can be told apart in the texts.
     */
    private fun msg(n: Int) = """{"id":"$n","type_name":"系统通知$n","created_at":"2024-06-0$n 08:00","content":"第${n}条消息","type_img":"","is_read":"0","user_id":"7"}"""

    /**
     * Builds a successful page answer from a page number, a page count and the numbers of the
     * messages it holds.
     */
    private fun page(p: Int, pages: Int, vararg rows: Int) =
        """{"code":1,"msg":"ok","currentPage":$p,"pageCount":$pages,"list":[${rows.joinToString(",") { msg(it) }}]}"""

    private fun open(): MyMessageActivity {
        Gson().fromJson(USER_JSON, UserData::class.java).save()
        Device.start()
        RouterJump.openMyMessage()
        return Device.run(1500) as MyMessageActivity
    }

    @Test
    fun messagesShowTheirTypeTimeAndTextAndPageToTheEnd() {
        // Page p returns messages 2p-1 and 2p, so page 1 holds 1 and 2 and page 2 holds 3 and 4.
        // pageCount 2 makes page 2 the last.
        Api.reset("userMessageList" to { val p = it["page"]!!.toInt(); page(p, 2, 2 * p - 1, 2 * p) })
        open()
        assertEquals(listOf("消息通知", "系统通知1", "2024-06-01 08:00", "第1条消息", "系统通知2", "2024-06-02 08:00", "第2条消息"),
            Device.texts().take(7))
        // Scrolls twice: the first scroll loads page 2, and the second must not request again
        // because page 2 was the last.
        repeat(2) { Device.find<SuperRecyclerView>(R.id.recycleView).recyclerView!!.scrollBy(0, 3000); Device.run(1000) }
        assertEquals((1..4).map { "第${it}条消息" }, Device.texts().filter { it.endsWith("条消息") })
        assertTrue(Device.texts().contains("没有更多了"))
        // Exactly two requests may be made, pages 1 and 2, both with session id s7.
        assertEquals(listOf("1" to "s7", "2" to "s7"), Api.called("userMessageList").map { it["page"] to it["sessionid"] })
    }

    @Test
    fun aFailedLoadToastsTheMessageAndAPullShowsAnEmptyList() {
        var fail = true
        // code -1 makes the load fail. The toast shows msg followed by the code in the form
        // 服务繁忙(错误码:-1).
        Api.reset("userMessageList" to { if (fail) """{"code":-1,"msg":"服务繁忙"}""" else page(1, 1) })
        open()
        assertEquals("服务繁忙(错误码:-1)", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("消息通知"), Device.texts())
        fail = false
        // Triggers the list's refresh listener directly; page(1, 1) with no rows must yield the
        // empty text 什么都没有呢.
        Device.find<SuperRecyclerView>(R.id.recycleView).onRefreshListener.onRefresh()
        Device.run(1500)
        assertEquals(listOf("消息通知", "什么都没有呢"), Device.texts())
    }
}
