/*
 * Checks the follow button on a video page. A logged-out tap leads to login, and after logIn the
 * same video page is back on top with the follow already sent. Later taps alternate the type
 * parameter between 1 and 0, and an answer with code -1 leaves the label at 关注 and toasts its msg.
 */
package com.jaldaren.jinjihu

import android.widget.TextView
import com.jaldaren.jinjihu.ArticleSteps.LOGIN
import com.jaldaren.jinjihu.ArticleSteps.OK
import com.jaldaren.jinjihu.ArticleSteps.detail
import com.jaldaren.jinjihu.ArticleSteps.logIn
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.login.view.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Following a source, from a video's page. */
@RunWith(RobolectricTestRunner::class)
class FollowSourceTest {
    private fun button() = Device.find<TextView>(R.id.actionGz).text.toString()

    @Test
    fun followWhileLoggedOutOpensTheLoginSheetThenFollowsAndUnfollowsARefusalChangesNothing() {
        Api.reset("loginBySms" to { LOGIN }, "newsCategoryFollow" to { OK },
            "newsDetail" to { detail(38, "湖畔四季延时摄影", ""","file_type":1,"news_type":16""").replace("园区发布", "视频园区") })
        Device.start()
        RouterJump.openVideoDetails(38)
        val video = Device.run(1500)
        assertTrue(Device.texts().containsAll(listOf("视频园区", "湖畔四季延时摄影")))
        assertEquals("关注", button())

        Device.click(Device.find(R.id.actionGz))
        assertTrue(Device.top is LoginActivity)
        logIn()
        assertSame(video, Device.top)
        // filterKeys keeps only the two checked parameters, so other fields sent with the request
        // don't break the comparison.
        assertEquals(mapOf("news_category" to "16", "type" to "1"), Api.called("newsCategoryFollow").single().filterKeys { it == "news_category" || it == "type" })
        assertEquals("已关注", button())

        Device.click(Device.find(R.id.actionGz))
        assertEquals("0", Api.called("newsCategoryFollow").last()["type"])
        assertEquals("关注", button())

        Api.answer("newsCategoryFollow") { """{"code":-1,"msg":"栏目已下线"}""" }
        Device.click(Device.find(R.id.actionGz))
        assertEquals(3, Api.called("newsCategoryFollow").size)
        assertTrue(ShadowToast.showedToast("栏目已下线"))
        assertEquals("关注", button())
    }
}
