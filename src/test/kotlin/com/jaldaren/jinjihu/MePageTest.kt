/*
 * Covers the Me tab in both login states, plus its clear cache dialog. Each test seeds Api
 * answers, stores a user when it needs to be logged in, and opens home on tab 4 through openMe.
 * The logged in test walks each row through the local opens helper, which taps the row, checks the
 * screen that comes up and backs out to home. That way every row starts from the same state.
 */
package com.jaldaren.jinjihu

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.login.mode.javabean.UserData
import com.jaldaren.jinjihu.module.login.view.activity.BindPhoneActivity
import com.jaldaren.jinjihu.module.login.view.activity.LoginActivity
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import com.jaldaren.jinjihu.module.main.view.activity.SucCodeActivity
import com.jaldaren.jinjihu.module.other.view.WebActivity
import com.jaldaren.jinjihu.module.user.R
import com.jaldaren.jinjihu.module.user.view.activity.MyCollectActivity
import com.jaldaren.jinjihu.module.user.view.activity.MyMessageActivity
import com.jaldaren.jinjihu.module.user.view.activity.SelectLikeActivity
import com.jaldaren.jinjihu.module.user.view.fragment.MeFragment
import com.welranor.glideutils.GlideUtils
import com.welranor.supertoobar.SuperToolBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A title bar's tappable views in order (its back button left out). */
fun SuperToolBar.actions(): List<View> = Device.views(this).filter { it.hasOnClickListeners() && it != backButton }

/** The me page, and clearing the cache. */
@RunWith(RobolectricTestRunner::class)
class MePageTest {
    /**
     * Starts the app, switches home to tab 4 and lets 1.5 s pass so the Me fragment and any
     * userCenter call settle. It returns the activity on top.
     */
    private fun openMe(): Activity {
        Device.start()
        RouterJump.openMain(4)
        return Device.run(1500)
    }

    private fun text(id: Int) = Device.find<TextView>(id).text.toString()

    /**
     * Taps a view found by id and lets 1 s pass, then returns the activity on top; the gated rows
     * use this to spot the login screen.
     */
    private fun tap(id: Int) = Device.click(Device.find(id), 1000)

    @Test
    fun loggedOutTheHeaderAsksForLoginAndTheGatedRowsOpenTheLoginSheet() {
        // No user is stored, so the header must ask for login and no userCenter request may be
        // made.
        Api.reset()
        openMe()
        assertEquals("立即登录", text(R.id.niceTv))
        assertEquals("立即登录", text(R.id.actionLogout))
        assertTrue(Api.called("userCenter").isEmpty())
        // Each gated row must open login, and back must land on home so the next row starts from
        // the same screen.
        for (row in listOf(R.id.headerIv, R.id.actionLogout, R.id.updataPhoneLiv, R.id.shiMingLiv, R.id.tuiGuangLiv, R.id.cleanCachePhoneLiv)) {
            assertTrue(tap(row) is LoginActivity)
            assertTrue(Device.back() is HomeActivity)
        }
    }

    @Test
    fun loggedInTheHeaderShowsTheUserAndEachRowOpensItsScreen() {
        Api.reset(
            "userCenter" to { """{"code":1,"msg":"ok","data":{"id":7,"nickname":"小林","headimg":""}}""" },
            "commonConfig" to { """{"code":1,"msg":"ok","data":{"privacy_policy_url":"https://x.example/privacy","user_terms":"https://x.example/terms"}}""" },
            "versionUpdate" to { """{"code":1,"msg":"ok","data":{"url":""}}""" })
        Gson().fromJson(USER_JSON, UserData::class.java).save()
        openMe()
        assertEquals("小林", text(R.id.niceTv))
        assertEquals("退出登录", text(R.id.actionLogout))
        assertEquals("s7", Api.called("userCenter").last()["sessionid"])

        // The helper runs the check before the first back, then keeps going back until home is on
        // top. A row that stacks more than one screen still leaves the helper at home.
        fun opens(row: () -> Unit, screen: Class<*>, check: (Activity) -> Unit = {}) {
            row()
            val top = Device.run(1000)
            assertEquals(screen, top.javaClass)
            check(top)
            Device.back()
            while (Device.top !is HomeActivity) Device.back()
        }
        opens({ Device.click(Device.find(R.id.collectLayout)) }, MyCollectActivity::class.java) {
            assertFalse(it.intent.getBooleanExtra("FLAG_IS_HISTORY", true))
            assertTrue(Device.texts().contains("我的收藏"))
        }
        opens({ Device.click(Device.find(R.id.historyLayout)) }, MyCollectActivity::class.java) {
            assertTrue(Device.texts().contains("历史浏览"))
        }
        opens({ Device.click(Device.find(R.id.subjectLayout)) }, SelectLikeActivity::class.java) {
            assertEquals("取消", text(R.id.actionJump))
        }
        opens({ Device.click(Device.find(R.id.sucodeLayout)) }, SucCodeActivity::class.java)
        opens({ Device.click(Device.find(R.id.updataPhoneLiv)) }, BindPhoneActivity::class.java)
        // The message action sits in the Me fragment's own toolbar, so its view is looked up
        // there. actions()[0] is the first tappable view other than the back button.
        val me = (Device.top as FragmentActivity).supportFragmentManager.fragments.first { it is MeFragment }
        opens({ Device.click(me.requireView().findViewById<SuperToolBar>(R.id.toolbar).actions()[0]) }, MyMessageActivity::class.java)
        opens({ Device.click(Device.find(R.id.yszcLiv)) }, WebActivity::class.java) {
            assertEquals("https://x.example/privacy", it.intent.getStringExtra("FLAG_URL"))
        }
        opens({ Device.click(Device.find(R.id.xieyiLiv)) }, WebActivity::class.java) {
            assertEquals("https://x.example/terms", it.intent.getStringExtra("FLAG_URL"))
        }
        // versionUpdate answers with an empty url. The tap must only toast that the app is current
        // and leave home on top.
        assertTrue(tap(R.id.updateLiv) is HomeActivity)
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast())
        // The real name and promotion rows open no new screen while logged in.
        assertTrue(tap(R.id.shiMingLiv) is HomeActivity)
        assertTrue(tap(R.id.tuiGuangLiv) is HomeActivity)
    }

    @Test
    fun clearCacheShowsTheCachedSizeAndEmptiesTheCache() {
        Api.reset("userCenter" to { """{"code":1,"msg":"ok","data":{"id":7,"nickname":"小林","headimg":""}}""" })
        Gson().fromJson(USER_JSON, UserData::class.java).save()
        openMe()
        // Writes a 2048 byte file into Glide's cache directory, which gives the dialog a known
        // size of 2.00KB to show.
        val cached = File(GlideUtils.getCacheDir(Device.app), "cached-image").apply { writeBytes(ByteArray(2048)) }
        tap(R.id.cleanCachePhoneLiv)
        var dialog = latestDialog()
        assertEquals("缓存大小：（2.00KB）", dialog.message())
        // Cancel must leave the cached file in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(cached.exists())

        tap(R.id.cleanCachePhoneLiv)
        // Confirm empties the cache, so reopening the dialog must report 0B.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Device.run()
        assertFalse(cached.exists())
        tap(R.id.cleanCachePhoneLiv)
        dialog = latestDialog()
        assertEquals("缓存大小：（0B）", dialog.message())
    }
}
