/*
 * Tests WeChat login by playing both sides. tapWeChat reads the SendAuth request the app sends
 * out, and weChatAnswers sends a SendAuth response back through the WeChat SDK to the app's
 * WXEntryActivity. An unknown code leads to phone binding, a known code logs in at once, and a
 * cancel sends no login request. The appid field feeds both the scripted params and the response,
 * so it must be set before answers() and before tapping.
 */
package com.jaldaren.jinjihu

import android.content.ContextWrapper
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.libcore.libarouter.RouterManage
import com.jaldaren.jinjihu.module.login.R
import com.jaldaren.jinjihu.module.login.view.activity.BindPhoneActivity
import com.jaldaren.jinjihu.module.login.view.activity.LoginActivity
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.jaldaren.jinjihu.module.user.R as UserR

/** WeChat login; a new WeChat user binds a phone first. */
@RunWith(RobolectricTestRunner::class)
class WeChatLoginTest {
    /**
     * The handlers read appid at each call, so a change takes effect on the next request.
     */
    private var appid = "wxapp1"

    /**
     * loginByWeChat logs in only for the code known; any other code gets 10006 with id 77, which
     * the bind screen later sends as uid.
     */
    private fun answers() = Api.reset(
        "getAppWeChatLoginParams" to { """{"code":1,"msg":"ok","data":{"appid":"$appid","scope":"snsapi_userinfo","state":"st1"}}""" },
        "loginByWeChat" to { if (it["code"] == "known") """{"code":1,"msg":"ok","data":$USER_JSON}""" else """{"code":10006,"msg":"请先绑定手机号","data":{"id":"77"}}""" },
        "sendSmsCode" to { """{"code":1,"msg":"验证码已发送"}""" },
        "weChatUserBingMobile" to { """{"code":1,"msg":"ok","data":$USER_JSON}""" },
        "userCenter" to { """{"code":1,"msg":"ok","data":{"id":7,"nickname":"小林","headimg":""}}""" })

    /** The user expands the sheet and taps the WeChat icon: the request that goes to the WeChat app. */
    private fun tapWeChat(): SendAuth.Req? {
        (Device.top as LoginActivity).bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Cleared so that only this tap's outgoing intent is read; the result is null when the tap
        // sends nothing out.
        Device.outside.clear()
        Device.click(Device.find(R.id.actionWxLogin), 1000)
        return Device.outside.lastOrNull()?.let { SendAuth.Req().apply { fromBundle(it.extras) } }
    }

    /** The WeChat app answers through the app's WXEntryActivity. */
    private fun weChatAnswers(errCode: Int, code: String) {
        val app = Device.app
        // A context that reports the WeChat package name, so the SDK's message appears to come
        // from the WeChat app.
        val wx = object : ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }
        val bundle = Bundle()
        SendAuth.Resp().apply { this.errCode = errCode; this.code = code; state = "st1" }.toBundle(bundle)
        MMessageActV2.send(wx, MMessageActV2.Args().apply {
            // Targets the app's WXEntryActivity, with the appid carried in the content URI.
            targetPkgName = app.packageName; targetClassName = app.packageName + ".wxapi.WXEntryActivity"
            this.bundle = bundle; content = "weixin://sendresp?appid=$appid"
        })
        // Opens the activity the send started, marked with the SDK's message token extra, and runs
        // it for the login to follow.
        Device.open(shadowOf(app).nextStartedActivity.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG))
        Device.run(1500)
    }

    @Test
    fun aNewWeChatUserBindsAPhoneAndIsLoggedIn() {
        answers()
        Device.start()
        RouterJump.openMain(4)
        Device.run(1500)
        // Logs out from Me first, so the login screen comes up.
        Device.click(Device.find(UserR.id.actionLogout))
        val req = tapWeChat()!!
        // The request carries the state and scope from the params answer.
        assertEquals("st1" to "snsapi_userinfo", req.state to req.scope)

        weChatAnswers(0, "new")
        // Login sends the returned code and state, plus a sign that is left out of the comparison.
        assertEquals(mapOf("code" to "new", "state" to "st1"), Api.called("loginByWeChat").single().filterKeys { it != "sign" })
        assertTrue(Device.top is BindPhoneActivity)
        assertEquals("绑定手机号", Device.find<TextView>(R.id.titleTv).text.toString())
        Device.find<EditText>(R.id.phoneEt).setText("13900001234")
        Device.click(Device.find(R.id.sendCodeButton), 1000)
        // The binding screen asks for the SMS code with type 2.
        assertEquals("2", Api.called("sendSmsCode").single()["type"])
        Device.find<EditText>(R.id.codeEt).setText("4321")
        assertTrue(Device.click(Device.find(R.id.actionOk), 1500) is HomeActivity)
        val bind = Api.called("weChatUserBingMobile").single()
        // The bind sends the uid from the 10006 answer, then the typed phone and code.
        assertEquals(listOf("77", "13900001234", "4321"), listOf(bind["uid"], bind["mobile"], bind["code"]))
        assertTrue(RouterManage.isLogin())
        assertEquals("小林", Device.find<TextView>(UserR.id.niceTv).text.toString())
    }

    @Test
    fun badParametersOrACancelLogNobodyInAKnownUserIsLoggedInAtOnce() {
        appid = ""
        answers()
        Device.start()
        RouterJump.openLogin()
        Device.run()
        // With this appid, the tap sends nothing to WeChat and toasts 微信登录参数错误.
        assertEquals(null, tapWeChat())
        assertEquals("微信登录参数错误", ShadowToast.getTextOfLatestToast())

        appid = "wxapp1"
        tapWeChat()!!
        // -2 is WeChat's user-cancel code, so no login request is made and the login screen stays.
        weChatAnswers(-2, "")
        assertTrue(Api.called("loginByWeChat").isEmpty() && Device.top is LoginActivity)

        tapWeChat()!!
        weChatAnswers(0, "known")
        assertFalse(Device.top is LoginActivity)
        assertTrue(RouterManage.isLogin())
        // A known code logs in directly, with no SMS step.
        assertTrue(Api.called("sendSmsCode").isEmpty())
    }
}
