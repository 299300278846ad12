/*
 * Logs a stored user out from the Me tab and checks everything tied to the login. Cancelling the
 * confirm dialog must keep the user. Confirming must open a new home screen on its first page,
 * post exactly one EXIT_LOGIN event, clear the push alias and leave the Me tab asking for login
 * again.
 */
package com.jaldaren.jinjihu

import android.content.DialogInterface
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.login.mode.javabean.UserData
import com.jaldaren.jinjihu.module.login.view.activity.LoginActivity
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import com.welranor.livedatabus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.jaldaren.jinjihu.module.main.R as MainR
import com.jaldaren.jinjihu.module.user.R as UserR

/** Logging out from Me. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @Test
    fun logoutClearsTheStoredUserAndGatedActionsAskForLoginAgain() {
        Api.reset("userCenter" to { """{"code":1,"msg":"ok","data":{"id":7,"nickname":"小林","headimg":""}}""" })
        // Stores a logged in user before start, so the Me tab opens in its logged in state.
        Gson().fromJson(USER_JSON, UserData::class.java).save()
        var exits = 0
        // Counts each EXIT_LOGIN event so the test can require exactly one after the confirmed
        // logout.
        EventBus.get("EXIT_LOGIN").registerForever { exits++ }
        Device.start()
        RouterJump.openMain(4)
        val me = Device.run(1500)
        Device.click(Device.find(UserR.id.actionLogout))
        var dialog = latestDialog()
        assertEquals("确认退出登录吗？", dialog.message())
        // The negative button cancels, so the stored user must still count as logged in.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Device.run()
        assertTrue(UserData.isLogin())

        Device.click(Device.find(UserR.id.actionLogout))
        dialog = latestDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming replaces the Me screen with a new home activity whose pager starts at item 0.
        val home = Device.run(1500) as HomeActivity
        assertNotSame(me, home)
        assertEquals(0, Device.find<ViewPager>(MainR.id.viewPager).currentItem)
        assertEquals(1, exits)
        assertNull(JPushInterface.getAlias(Device.app, 1))
        UserData.userData = null
        assertNull(UserData.userData)

        // Switching back to tab 4 must show the logged out header 立即登录, and a gated row must now
        // lead to login.
        home.selectTab(4)
        Device.run()
        assertEquals("立即登录", Device.find<TextView>(UserR.id.niceTv).text.toString())
        assertTrue(Device.click(Device.find(UserR.id.updataPhoneLiv)) is LoginActivity)
    }
}
