/*
 * Checks the like and collect buttons on an article detail screen, using stubbed Api answers and
 * the shared ArticleSteps helpers. A like made while logged out must go through the login screen,
 * reach newsZan only after logIn, and then return to the same article. Collecting is undone from a
 * detail opened out of the collections list, and going back must drop that row from the list.
 */
package com.jaldaren.jinjihu

import android.view.View
import android.widget.TextView
import com.jaldaren.jinjihu.ArticleSteps.LOGIN
import com.jaldaren.jinjihu.ArticleSteps.OK
import com.jaldaren.jinjihu.ArticleSteps.detail
import com.jaldaren.jinjihu.ArticleSteps.logIn
import com.jaldaren.jinjihu.ArticleSteps.tapText
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.login.view.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Like and collect. */
@RunWith(RobolectricTestRunner::class)
class LikeCollectTest {
    /**
     * Reads the like count as shown text, so the checks compare strings such as 12 and 13 rather
     * than numbers.
     */
    private fun count() = Device.find<TextView>(R.id.zanNumberTv).text.toString()

    @Test
    fun aLikeWhileLoggedOutOpensTheLoginSheetAndIsSentAfterLogin() {
        Api.reset("newsDetail" to { detail(2, "湖东新增总部企业") }, "loginBySms" to { LOGIN }, "newsZan" to { OK })
        Device.start()
        RouterJump.openTuwenDetails(2)
        val article = Device.run(1500)
        assertEquals("12", count())

        // The tap while logged out must bring the login screen to the top without sending any
        // newsZan request yet.
        Device.click(Device.find(R.id.zanIv))
        assertTrue(Device.top is LoginActivity)
        assertTrue(Api.called("newsZan").isEmpty())
        // After login the pending like goes out with type 1 and session id s7, and the count rises
        // from 12 to 13 with the button selected.
        logIn()
        assertSame(article, Device.top)
        assertEquals(listOf(mapOf("id" to "2", "type" to "1", "sessionid" to "s7")), Api.called("newsZan").map { it.filterKeys { k -> k in setOf("id", "type", "sessionid") } })
        assertEquals("13", count())
        assertTrue(Device.find<View>(R.id.zanIv).isSelected)

        // A second tap undoes the like: it sends type 0, drops the count back to 12 and clears the
        // selection.
        Device.click(Device.find(R.id.zanIv))
        assertEquals("0", Api.called("newsZan").last()["type"])
        assertEquals("12", count())
        assertFalse(Device.find<View>(R.id.zanIv).isSelected)
    }

    @Test
    fun uncollectingAnArticleTakesItOffMyCollections() {
        // The detail answer marks the article as collected, so the collect button starts selected.
        // The list holds two rows so the check after going back can tell a removed row from an
        // emptied list.
        Api.reset(
            "loginBySms" to { LOGIN }, "newsCollection" to { OK },
            "collectionHistoryList" to { """{"code":1,"msg":"ok","currentPage":1,"pageCount":1,"list":[{"id":2,"collection_id":21,"title":"湖东新增总部企业"},{"id":3,"collection_id":31,"title":"另一篇收藏"}]}""" },
            "newsDetail" to { detail(2, "湖东新增总部企业", ""","whether_collection":true""") })
        Device.start()
        RouterJump.openLogin()
        Device.run()
        logIn()
        RouterJump.openMyCollect()
        Device.run(1500)
        tapText("湖东新增总部企业", 1500)
        assertTrue(Device.find<View>(R.id.collectIv).isSelected)

        Device.click(Device.find(R.id.collectIv))
        assertEquals(mapOf("id" to "2", "type" to "0"), Api.called("newsCollection").single().filterKeys { it == "id" || it == "type" })
        assertFalse(Device.find<View>(R.id.collectIv).isSelected)
        // Back on the collections list, the uncollected article must be gone while the other row
        // stays.
        Device.back()
        assertNull(Device.findText("湖东新增总部企业"))
        assertNotNull(Device.findText("另一篇收藏"))
    }
}
