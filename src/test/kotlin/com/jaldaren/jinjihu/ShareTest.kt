/*
 * Tests the share dialog on an article: each target should hand the share to its app, and the test
 * then answers as that app. openArticleLoggedIn scripts the login, detail and shareParams answers,
 * serves a 300×300 PNG as the share image, logs in and opens article 2. share opens the dialog
 * when needed, taps a target and returns the one intent sent out of the app. weChatAnswers and
 * answer feed back a result, and the test checks the toast and whether the dialog is still open.
 * With an empty WeChat app id, every target is refused.
 */
package com.jaldaren.jinjihu

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.jaldaren.jinjihu.ArticleSteps.LOGIN
import com.jaldaren.jinjihu.ArticleSteps.detail
import com.jaldaren.jinjihu.ArticleSteps.logIn
import com.jaldaren.jinjihu.ArticleSteps.tapText
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** Share: each target hands the share to its app; the test answers as that app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a recycled bitmap is refused as on a device
class ShareTest {
    /**
     * The img URL points at /s.png, which openArticleLoggedIn serves, so the WeChat thumbnail is
     * built from real image bytes.
     */
    private fun params(wx: String) = """{"code":1,"msg":"ok","data":{"app_id":{"we_app_id":"$wx","qq_app_id":"1100","weibo_app_id":"2000"},
        "share_data":{"type":1,"title":"湖东新增总部企业","text":"三家总部落户","url":"https://news.example/2","img":"${Api.url("/s.png")}"}}}"""

    private fun openArticleLoggedIn(wx: String) {
        Api.reset("loginBySms" to { LOGIN }, "newsDetail" to { detail(2, "湖东新增总部企业") }, "shareParams" to { params(wx) })
        Api.files["/s.png"] = ByteArrayOutputStream().also { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        Device.start()
        RouterJump.openLogin()
        Device.run()
        logIn()
        RouterJump.openTuwenDetails(2)
        Device.run(1500)
    }

    private fun share(target: String): Intent? {
        // The dialog is opened only when it is not already showing, because a failed or cancelled
        // answer leaves it open for the next target.
        if (!ShadowDialog.getLatestDialog().let { it != null && it.isShowing }) Device.click(Device.find(R.id.shareIv), 1000)
        val sent = Device.outside.size
        tapText(target, 1500)
        // Only intents sent after the tap are kept. singleOrNull gives null when none was sent,
        // which is how a refused target shows up, and also when more than one was sent.
        return Device.outside.drop(sent).singleOrNull()
    }

    /** The WeChat request's thumbnail is there. */
    private fun thumb(asked: Intent) = assertTrue(SendMessageToWX.Req().apply { fromBundle(asked.extras) }.message.thumbData.isNotEmpty())

    private fun dialogShown() = ShadowDialog.getLatestDialog().isShowing

    /** The WeChat app answers through the app's WXEntryActivity. */
    private fun weChatAnswers(errCode: Int) {
        val app = Device.app
        // The wrapper reports the package com.tencent.mm, so the response appears to come from
        // WeChat.
        val weChat = object : ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }
        val bundle = Bundle().also { SendMessageToWX.Resp().apply { this.errCode = errCode; transaction = "t" }.toBundle(it) }
        MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName; targetClassName = app.packageName + ".wxapi.WXEntryActivity"; this.bundle = bundle; content = "weixin://sendresp?appid=wx1"
        })
        // The activity the SDK just started is taken from the shadow, given the token extra and
        // then opened in Device.
        Device.open(shadowOf(app).nextStartedActivity.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG))
        Device.run()
    }

    /** The QQ or Weibo app answers the activity that asked. */
    private fun answer(asked: Intent, result: Int, data: Intent) {
        // Delivers the result to the top activity as if the QQ or Weibo screen had returned it.
        shadowOf(Device.top).receiveResult(asked, result, data)
        Device.run()
    }

    @Test
    fun eachTargetHandsTheShareToItsAppAndASuccessfulAnswerClosesTheDialog() {
        openArticleLoggedIn("wx1")
        var asked = share("微信")!!
        // Exactly one shareParams request was made, with news_id 2 and type 1; sessionid and sign
        // are ignored.
        assertEquals(mapOf("news_id" to "2", "type" to "1"), Api.called("shareParams").single().filterKeys { it != "sessionid" && it != "sign" })
        assertEquals("com.tencent.mm", asked.component!!.packageName)
        assertEquals(SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req().apply { fromBundle(asked.extras) }.scene)
        thumb(asked)
        weChatAnswers(0)
        // errCode 0 is a success, so the dialog closes.
        assertFalse(dialogShown())

        asked = share("朋友圈")!! // the same picture again: Glide's cached bitmap
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, SendMessageToWX.Req().apply { fromBundle(asked.extras) }.scene)
        thumb(asked)
        weChatAnswers(-2)
        // errCode -2 leaves the dialog open, so share reuses it for the next target without
        // tapping shareIv.
        assertTrue(dialogShown())
        thumb(share("微信")!!)
        weChatAnswers(-2)

        asked = share("QQ")!!
        assertEquals("com.tencent.mobileqq", asked.`package`)
        assertEquals("湖东新增总部企业" to "https://news.example/2", asked.getStringExtra("title") to asked.getStringExtra("targetUrl"))
        // A response extra counts as success and gives 分享成功.
        answer(asked, Activity.RESULT_OK, Intent().putExtra("response", "{}"))
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
        assertFalse(dialogShown())

        asked = share("QQ空间")!!
        assertEquals(arrayListOf(Api.url("/s.png")), asked.getStringArrayListExtra("imageUrl"))
        // An error_code extra of 3 produces a failure toast that carries the code.
        answer(asked, Activity.RESULT_OK, Intent().putExtra("error_code", 3))
        assertEquals("分享失败（code:3)", ShadowToast.getTextOfLatestToast())
        assertTrue(dialogShown())

        asked = share("微博")!!
        assertEquals("com.sina.weibo" to "三家总部落户", asked.`package` to asked.getStringExtra("text"))
        // wb_share_result 1 is reported as 取消分享, and the dialog stays open.
        answer(asked, Activity.RESULT_OK, Intent().putExtra("wb_share_result", 1))
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast())
        assertTrue(dialogShown())
    }

    @Test
    fun withoutTheWeChatAppIdEveryTargetIsRefused() {
        // An empty WeChat app id makes even the QQ and Weibo targets send nothing and show a
        // refusal toast.
        openArticleLoggedIn("")
        assertEquals(null, share("QQ"))
        assertEquals("无法吊起QQ哦", ShadowToast.getTextOfLatestToast())
        assertEquals(null, share("微博"))
        assertEquals("无法吊起微博哦", ShadowToast.getTextOfLatestToast())
        assertTrue(dialogShown())
    }
}
