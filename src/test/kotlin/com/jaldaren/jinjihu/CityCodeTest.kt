/*
 * Tests the city code page and the real-name form behind it. The page asks suChengMa with the
 * session id and loads the returned url. When the page finishes, the page hands the returned
 * params to window.setParam and to the androidJs bridge. The answer's code picks the branch: 10100
 * opens IdCardActivity, 10101 offers 立即申请, and any other failure is toasted with a 重新加载 button. A
 * logged-out open sends no request.
 */
package com.jaldaren.jinjihu

import android.webkit.WebView
import android.widget.EditText
import com.google.gson.Gson
import com.jaldaren.jinjihu.common.utils.js.JsInterface
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.login.mode.javabean.UserData
import com.jaldaren.jinjihu.module.main.view.activity.SucCodeActivity
import com.jaldaren.jinjihu.module.user.R
import com.jaldaren.jinjihu.module.user.view.activity.IdCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.jaldaren.jinjihu.module.main.R as MainR

/** The city code page (SucCodeFragment in SucCodeActivity), the real-name check (IdCardActivity), the page's script bridge. */
@RunWith(RobolectricTestRunner::class)
class CityCodeTest {
    /**
     * A success answer: the url to load and the params object passed on to the page.
     */
    private val code = """{"code":1,"msg":"ok","data":{"url":"https://scm.example/code","params":{"appKey":"k1","message":"m1"}}}"""

    /**
     * The user is saved after start but before routing, so the page sees the login state when it
     * opens.
     */
    private fun open(login: Boolean = true) {
        Device.start()
        if (login) login()
        RouterJump.openSuccodeFragment()
        Device.run(1500)
    }

    private fun login() = Gson().fromJson(USER_JSON, UserData::class.java).save()

    private fun web() = shadowOf(Device.find<WebView>(MainR.id.webView))

    private fun type(id: Int, text: String) = Device.find<EditText>(id).setText(text)

    @Test
    fun theCodePageLoadsItsAddressAndHandsThePageItsParameters() {
        Api.reset("suChengMa" to { code })
        open()
        assertTrue(Device.top is SucCodeActivity)
        assertEquals("s7", Api.called("suChengMa").single()["sessionid"])
        val web = web()
        assertEquals("https://scm.example/code", web.lastLoadedUrl)
        // Robolectric does not finish page loads, so onPageFinished is called by hand to trigger
        // the script.
        web.webViewClient.onPageFinished(Device.find(MainR.id.webView), "https://scm.example/code")
        // The params object goes in as a JSON string with its quotes escaped inside the call.
        assertEquals("""window.setParam("{\"appKey\":\"k1\",\"message\":\"m1\"}")""", web.lastEvaluatedJavascript)
        assertEquals("""{"appKey":"k1","message":"m1"}""", (web.getJavascriptInterface("androidJs") as JsInterface).getParam())
    }

    @Test
    fun loggedOutTheCodeIsNotAskedForNorByTheClosedPageOnALaterLogin() {
        Api.reset("suChengMa" to { """{"code":10100,"msg":"请先实名认证"}""" })
        open(login = false)
        assertEquals(null, web().lastLoadedUrl)
        Device.back()
        // A login after the page is closed must not wake it: the form does not open and the count
        // stays at zero.
        login()
        assertTrue(Device.run(1000) !is IdCardActivity)
        assertTrue(Api.called("suChengMa").isEmpty())
    }

    @Test
    fun withoutRealNameTheIdCardFormOpensChecksItsFieldsAndAnAcceptedCheckLoadsTheCode() {
        var certified = false
        var refuse = true
        // The server refuses until certified. userCertification refuses the first submit, then
        // accepts and sets certified, so the next suChengMa returns the code.
        Api.reset("suChengMa" to { if (certified) code else """{"code":10100,"msg":"请先实名认证"}""" },
            "userCertification" to {
                if (refuse) """{"code":-1,"msg":"姓名与身份证号不符"}""".also { refuse = false }
                else """{"code":1,"msg":"认证成功"}""".also { certified = true }
            })
        open()
        // 10100 opens the form at once; back shows the page's message with 立即实名认证.
        assertTrue(Device.top is IdCardActivity)
        assertTrue(Device.back() is SucCodeActivity)
        assertEquals(listOf("请先实名认证", "立即实名认证"), Device.texts().takeLast(2))
        assertTrue(Device.click(Device.findText("立即实名认证")!!, 1000) is IdCardActivity)

        fun submit(message: String?) {
            Device.click(Device.find(R.id.actionOk), 1000)
            if (message != null) assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // Fields are checked locally in order: name, phone, id card. A 10-digit phone and a
        // 16-character id are refused, and no request is sent until all pass.
        submit("请正确输入姓名")
        type(R.id.nameEt, "王小明")
        submit("请正确输入11位手机号")
        type(R.id.phoneEt, "1390000123")
        submit("请正确输入11位手机号")
        type(R.id.phoneEt, "13900001234")
        submit("请正确输入身份证号")
        type(R.id.idCardEt, "3205011990010112")
        submit("请正确输入身份证号")
        assertTrue(Api.called("userCertification").isEmpty())
        type(R.id.idCardEt, "32050119900101123X")
        // An 18-character id ending in X passes the local check. The first server answer refuses
        // it, and the form stays.
        submit("姓名与身份证号不符")
        assertTrue(Device.top is IdCardActivity)
        submit(null)
        val sent = Api.called("userCertification").last()
        assertEquals(listOf("王小明", "13900001234", "32050119900101123X"), listOf(sent["realname"], sent["phone"], sent["identity_no"]))
        // After acceptance the form closes and the page asks again, which is the second call, then
        // loads the url.
        assertTrue(Device.run(1000) is SucCodeActivity)
        assertEquals(2, Api.called("suChengMa").size)
        assertEquals("https://scm.example/code", web().lastLoadedUrl)
    }

    @Test
    fun aFailedAnswerIsToastedAndRetriedAndNotYetAppliedOffersToApply() {
        // The answer is captured by reference, so changing it alters what the next reload gets.
        var answer = """{"code":-1,"msg":"服务繁忙"}"""
        Api.reset("suChengMa" to { answer })
        open()
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("服务繁忙", "重新加载"), Device.texts().takeLast(2))
        answer = """{"code":10101,"msg":"您还未申请苏城码"}"""
        Device.click(Device.findText("重新加载")!!, 1000)
        assertEquals(2, Api.called("suChengMa").size)
        assertEquals(listOf("您还未申请苏城码", "立即申请"), Device.texts().takeLast(2))
        Device.click(Device.findText("立即申请")!!, 1000)
        // 立即申请 only toasts, and the count stays at 2.
        assertEquals("申请功能暂未开放", ShadowToast.getTextOfLatestToast())
        assertEquals(2, Api.called("suChengMa").size)
    }
}
