/*
 * Tests SMS login in the login sheet. answers scripts the server: sendSmsCode returns the code
 * 4321, loginBySms accepts only that code and otherwise returns its own error message, and
 * userCenter returns the profile. The first test logs in from the main screen and checks the
 * stored user, the LOGIN event, the push alias and the resend countdown. The second test checks
 * that bad input is refused locally before any request, that a wrong code shows the server's
 * message, and that hiding the sheet closes the login screen.
 */
package com.jaldaren.jinjihu

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.libcore.libarouter.RouterManage
import com.jaldaren.jinjihu.module.login.R
import com.jaldaren.jinjihu.module.login.mode.javabean.UserData
import com.jaldaren.jinjihu.module.login.view.activity.LoginActivity
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import com.welranor.livedatabus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.jaldaren.jinjihu.module.user.R as UserR

/**
 * Top-level so that other tests can save the same user; its sessionid s7 is expected on requests
 * made after login.
 */
const val USER_JSON = """{"id":"7","nickname":"小林","mobile":"13900001234","sessionid":"s7"}"""

/** SMS login in the login sheet. */
@RunWith(RobolectricTestRunner::class)
class SmsLoginTest {
    private fun answers() = Api.reset(
        "sendSmsCode" to { """{"code":1,"msg":"验证码已发送","data":{"code":"4321"}}""" },
        "loginBySms" to { if (it["code"] == "4321") """{"code":1,"msg":"登录成功","data":$USER_JSON}""" else """{"code":-1,"msg":"验证码错误"}""" },
        "userCenter" to { """{"code":1,"msg":"ok","data":{"id":7,"nickname":"小林","headimg":""}}""" })

    private fun type(id: Int, text: String) = Device.find<EditText>(id).setText(text)

    @Test
    fun smsLoginFromMeStoresTheUserAndClosesTheSheet() {
        answers()
        var logins = 0
        // The forever observer counts LOGIN events, and the test expects exactly one.
        EventBus.get("LOGIN").registerForever { logins++ }
        Device.start()
        RouterJump.openMain(4)
        Device.run(1500)
        assertEquals("立即登录", Device.find<TextView>(UserR.id.niceTv).text.toString())
        // While logged out, actionLogout opens LoginActivity.
        assertTrue(Device.click(Device.find(UserR.id.actionLogout)) is LoginActivity)

        type(R.id.phoneEt, "13900001234")
        Device.click(Device.find(R.id.sendCodeButton), 1000)
        val sent = Api.called("sendSmsCode").single()
        assertEquals("1" to "13900001234", sent["type"] to sent["mobile"])
        // The code returned in the send answer fills the code field.
        assertEquals("4321", Device.find<EditText>(R.id.codeEt).text.toString())
        val resend = Device.find<TextView>(R.id.sendCodeButton)
        assertTrue(resend.text.startsWith("重发(") && !resend.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        // Idling the main looper for 60 seconds runs the countdown down, and the button reads
        // 重发验证码 and is enabled again.
        assertTrue(resend.text == "重发验证码" && resend.isEnabled)

        assertTrue(Device.click(Device.find(R.id.actionLogin), 1500) is HomeActivity)
        val login = Api.called("loginBySms").single()
        assertEquals("13900001234" to "4321", login["mobile"] to login["code"])
        assertEquals("小林", Device.find<TextView>(UserR.id.niceTv).text.toString())
        assertEquals("退出登录", Device.find<TextView>(UserR.id.actionLogout).text.toString())
        // After login, userCenter is requested with the new session id.
        assertEquals("s7", Api.called("userCenter").last()["sessionid"])
        assertEquals(1, logins)
        assertEquals("7", JPushInterface.getAlias(Device.app, 1))
        UserData.userData = null
        // The in-memory user is cleared and then read again, and it still has sessionid s7, so it
        // was stored and is reloaded on read.
        assertEquals("s7", UserData.userData?.sessionid)
    }

    @Test
    fun wrongInputIsRefusedAWrongCodeGetsTheServersMessageAndASwipeDownCloses() {
        answers()
        Device.start()
        RouterJump.openLogin()
        val sheet = Device.run() as LoginActivity
        type(R.id.phoneEt, "1390000")
        Device.click(Device.find(R.id.sendCodeButton))
        // A 7-digit number is refused with a toast and no request is made.
        assertEquals("请正确输入11位手机号", ShadowToast.getTextOfLatestToast())
        type(R.id.phoneEt, "13900001234")
        type(R.id.codeEt, "12")
        Device.click(Device.find(R.id.actionLogin))
        // A two-digit code is refused before any login request.
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast())
        assertTrue(Api.called("sendSmsCode").isEmpty() && Api.called("loginBySms").isEmpty())

        type(R.id.codeEt, "9999")
        // A wrong code leaves the same login activity on top.
        assertTrue(Device.click(Device.find(R.id.actionLogin), 1500) === sheet)
        assertEquals("9999", Api.called("loginBySms").single()["code"])
        assertTrue(ShadowToast.showedToast("验证码错误"))
        assertFalse(RouterManage.isLogin())

        sheet.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // Hiding the bottom sheet finishes the login screen.
        assertFalse(Device.run(1500) is LoginActivity)
    }
}
