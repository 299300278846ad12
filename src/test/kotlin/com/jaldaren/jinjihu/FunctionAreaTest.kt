/*
 * Exercises a function area screen against a two-page gongnengArea answer built by area and row.
 * The first test checks that both pages load and end on 没有更多了, and that a carousel item opens its
 * article. The second registers a forever observer on the COLLECT channel. It checks that
 * following waits for login and goes out with the new session. The button label toggles, and
 * (followed, news_type) pairs are posted; a refused follow only toasts.
 */
package com.jaldaren.jinjihu

import android.widget.EditText
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.login.view.activity.LoginActivity
import com.jaldaren.jinjihu.module.main.view.activity.FunAreaActivity
import com.jaldaren.jinjihu.module.main.view.activity.NewsDetailsTuwenActivity
import com.welranor.livedatabus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A function area (gongnengArea): header, carousel, list page by page; follow and unfollow after login. */
@RunWith(RobolectricTestRunner::class)
class FunctionAreaTest {
    private fun row(id: Int, title: String, type: Int = 1) = """{"id":$id,"show_type":$type,"title":"$title","news_src":"统计局","pub_time":"2024-02-0$id 10:00"}"""
    /**
     * Page 1 carries area_info, the carousel (topTj) and two rows with pageCount 2. Any other page
     * value, null included, gets page 2 with one row, so the list ends after two requests.
     */
    private fun area(page: String?, follow: Boolean = false) = if (page == "1") """{"code":1,"msg":"ok","currentPage":1,"pageCount":2,
        "area_info":{"area":"经济数据","background":"","news_type":241,"whether_follow":$follow},
        "topTj":[${row(1, "轮播一")}],"list":[${row(2, "总值发布")},${row(3, "工业数据", 4)}]}"""
        else """{"code":1,"msg":"ok","currentPage":2,"pageCount":2,"list":[${row(4, "人才数据")}]}"""

    @Test
    fun theAreaShowsItsHeaderCarouselAndNewsPageByPage() {
        Api.reset("gongnengArea" to { area(it["page"]) })
        Device.start()
        RouterJump.openFunArea(241)
        Device.run(3000)
        assertTrue(Device.top is FunAreaActivity)
        assertTrue(Device.texts().containsAll(listOf("经济数据", "+关注", "轮播一", "总值发布", "工业数据", "人才数据", "没有更多了")))
        // Each pair is page and news_type: within the 3000 ms the screen asked for page 2 without
        // a scroll, once page 1 reported pageCount 2.
        assertEquals(listOf("1" to "241", "2" to "241"), Api.called("gongnengArea").map { it["page"] to it["news_type"] })

        assertTrue(Device.tap("轮播一", ms = 2000) is NewsDetailsTuwenActivity)
        assertEquals("1", Api.called("newsDetail").single()["id"])
    }

    @Test
    fun followAsksForLoginFirstThenFollowsAndUnfollows() {
        var refuse = false
        Api.reset("gongnengArea" to { area(it["page"]) },
            "loginBySms" to { """{"code":1,"msg":"ok","data":{"id":"5","nickname":"小王","mobile":"13900005555","sessionid":"s5"}}""" },
            "newsCategoryFollow" to { if (refuse) """{"code":-1,"msg":"操作太频繁"}""" else """{"code":1,"msg":"ok"}""" })
        val posted = ArrayList<Pair<Boolean, Int>>()
        // Registered before the screen opens, so every COLLECT post during this test lands in
        // posted.
        EventBus.get<Pair<Boolean, Int>>("COLLECT").registerForever { posted.add(it) }
        Device.start()
        RouterJump.openFunArea(241)
        Device.run(3000)

        assertTrue(Device.tap("+关注", ms = 2000) is LoginActivity)
        assertTrue(Api.called("newsCategoryFollow").isEmpty())
        Device.find<EditText>(R.id.phoneEt).setText("13900005555")
        Device.find<EditText>(R.id.codeEt).setText("1234")
        // The follow is sent right after login without a second tap, and it must carry the login
        // answer's sessionid s5.
        assertTrue(Device.click(Device.find(R.id.actionLogin), 2000) is FunAreaActivity)
        assertEquals(listOf("241" to "1"), Api.called("newsCategoryFollow").map { it["news_category"] to it["type"] })
        assertEquals("s5", Api.called("newsCategoryFollow").single()["sessionid"])
        assertTrue(Device.texts().contains("已关注"))
        assertEquals(listOf(true to 241), posted)

        Device.tap("已关注", ms = 2000)
        assertEquals("0", Api.called("newsCategoryFollow").last()["type"])
        assertTrue(Device.texts().contains("+关注"))

        // With refuse set, the next follow answers code -1. The request is still sent with type 1,
        // but the label stays +关注 and posted gains no third entry.
        refuse = true
        Device.tap("+关注", ms = 2000)
        assertEquals("1", Api.called("newsCategoryFollow").last()["type"])
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("操作太频繁"))
        assertTrue(Device.texts().contains("+关注"))
        assertEquals(listOf(true to 241, false to 241), posted)
    }
}
