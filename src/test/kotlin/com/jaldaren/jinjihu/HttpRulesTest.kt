/*
 * Calls ApiUser directly, outside any screen, to pin the HTTP layer's rules. A result succeeds by
 * its code, and a page answer advances a PageHelp. A failure toasts msg with the code, and a
 * not-logged-in code drops the stored login and opens LoginActivity. A request that needs login
 * waits until login completes. Device.start gives the calls a running app, and Device.run lets
 * their answers arrive.
 */
package com.jaldaren.jinjihu

import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.libcore.javabean.HttpPageResult
import com.jaldaren.jinjihu.libcore.libarouter.RouterManage
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.login.R
import com.jaldaren.jinjihu.module.login.mode.javabean.UserData
import com.jaldaren.jinjihu.module.login.view.activity.LoginActivity
import com.jaldaren.jinjihu.module.main.view.activity.NewsDetailsTuwenActivity
import com.jaldaren.jinjihu.module.user.mode.ApiUser
import com.jaldaren.jinjihu.module.user.mode.javabean.CollectData
import com.welranor.xrecycleview.PageHelp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import com.jaldaren.jinjihu.common.R as CommonR

/** The rules of the app's HTTP layer that every job rests on. */
@RunWith(RobolectricTestRunner::class)
class HttpRulesTest {
    @Test
    fun theCodeDecidesSuccessAndAPageAnswerPagesThePageHelp() {
        // The answer echoes the requested page in currentPage and in the title, with pageCount 2.
        // The first load leaves PageHelp on page 2 with more to come, and the second load ends it.
        Api.reset("collectionHistoryList" to { """{"code":1,"msg":"ok","currentPage":${it["page"]},"pageCount":2,"list":[{"id":5,"title":"新闻${it["page"]}","collection_id":9}]}""" })
        Device.start()
        val pageHelp = PageHelp(Device.app)
        val results = ArrayList<HttpPageResult<List<CollectData>>>()
        val load = {
            ApiUser.instance.getCollectionHistory(HttpCallbackHandle.create(this), pageHelp) {
                if (it.isSucceed) it.pageHelp = pageHelp
                results.add(it)
            }
            Device.run()
        }
        load()
        assertEquals("新闻1", results.single().data!![0].title)
        assertTrue(pageHelp.page == 2 && pageHelp.hasMore())
        load()
        assertEquals(listOf("1", "2"), Api.called("collectionHistoryList").map { it["page"] })
        assertFalse(pageHelp.hasMore())

        // After pageHelp.reset, a failing answer must leave page at 1 and toast msg followed by
        // (错误码:-1).
        Api.answer("collectionHistoryList") { """{"code":-1,"msg":"服务器忙"}""" }
        pageHelp.reset()
        load()
        assertFalse(results.last().isSucceed)
        assertEquals("服务器忙(错误码:-1)", ShadowToast.getTextOfLatestToast())
        assertEquals(1, pageHelp.page)
    }

    @Test
    fun aNotLoggedInAnswerDropsTheStoredLoginAndOpensTheLoginSheet() {
        Api.reset("userCenter" to { """{"code":10001,"msg":"登录已失效"}""" })
        // Device.start clears only the in-memory UserData, so a user saved beforehand is read back
        // as the stored login with session s7.
        Gson().fromJson(USER_JSON, UserData::class.java).save()
        Device.start()
        var answered = false
        ApiUser.instance.getUserCenter(HttpCallbackHandle.create(this)) { answered = true }
        assertTrue(Device.run() is LoginActivity)
        // For code 10001 the callback never runs. The stored session s7 was sent once and the
        // login is cleared, so the next request goes out without a sessionid.
        assertFalse(answered)
        assertEquals("s7", Api.called("userCenter").single()["sessionid"])
        assertFalse(RouterManage.isLogin())
        ApiUser.instance.getUserCenter(HttpCallbackHandle.create(this)) {}
        Device.run()
        assertFalse(Api.called("userCenter").last().containsKey("sessionid"))
    }

    @Test
    fun aRequestThatNeedsLoginWaitsForIt() {
        Api.reset(
            "newsDetail" to { """{"code":1,"msg":"ok","data":{"id":1,"title":"园区新闻","content":"<p>正文</p>","zan_nums":35,"whether_zan":false},"recommend_list":[]}""" },
            "newsZan" to { """{"code":1,"msg":"点赞成功"}""" },
            "sendSmsCode" to { """{"code":1,"msg":"验证码已发送","data":{"code":"4321"}}""" },
            "loginBySms" to { """{"code":1,"msg":"ok","data":$USER_JSON}""" })
        Device.start()
        RouterJump.openTuwenDetails(1)
        val article = Device.run(2000)
        // A logged-out tap on the like icon opens login and sends nothing; the like is sent only
        // after login and carries the new session s7.
        assertTrue(Device.click(Device.find(CommonR.id.zanIv)) is LoginActivity)
        assertTrue(Api.called("newsZan").isEmpty())

        Device.find<EditText>(R.id.phoneEt).setText("13900001234")
        Device.click(Device.find(R.id.sendCodeButton), 1000)
        assertTrue(Device.click(Device.find(R.id.actionLogin), 1500) === article && article is NewsDetailsTuwenActivity)
        val zan = Api.called("newsZan").single()
        assertEquals(listOf("1", "1", "s7"), listOf(zan["id"], zan["type"], zan["sessionid"]))
        assertTrue(Device.find<android.view.View>(CommonR.id.zanIv).isSelected)
        // zan_nums 35 plus this like gives 36, and zanIv turns selected.
        assertEquals("36", Device.find<TextView>(CommonR.id.zanNumberTv).text.toString())
    }
}
