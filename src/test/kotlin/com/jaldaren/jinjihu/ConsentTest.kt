/*
 * Tests the first-run consent dialog built from commonConfig's guid_info. Each named phrase in its
 * content becomes a link that opens the terms or privacy URL in WebActivity. Agreeing closes the
 * dialog for later starts, and refusing finishes the home activity without recording consent. The
 * Me screen's two rows open the same URLs.
 */
package com.jaldaren.jinjihu

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.jaldaren.jinjihu.common.utils.db.AppSharedPreUtils
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.other.view.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.jaldaren.jinjihu.module.other.R as OtherR
import com.jaldaren.jinjihu.module.user.R as UserR

/** The first-run consent; the terms and privacy pages. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    /**
     * The content holds both link phrases. user_terms and privacy_policy_url are the pages they
     * open.
     */
    private val config = """{"code":1,"msg":"ok","data":{"user_terms":"https://h5.example/terms","privacy_policy_url":"https://h5.example/privacy",
        "guid_info":{"title":"用户协议与隐私政策","content":"请阅读《用户协议》与《隐私政策》","user_protocol":"《用户协议》","privacy_policy":"《隐私政策》"}}}"""

    private fun pageUrl() = shadowOf(Device.find<WebView>(OtherR.id.webView)).lastLoadedUrl

    @Test
    fun theConsentShowsUntilAgreedAndItsLinksOpenThePages() {
        Api.reset("commonConfig" to { config })
        AppSharedPreUtils.isLikeFirst
        Device.start(5000)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(listOf("用户协议与隐私政策", "请阅读《用户协议》与《隐私政策》", "不同意", "同意"), Device.texts(dialog.window!!.decorView))
        val content = dialog.findViewById<TextView>(R.id.contentTv)
        // Spans are sorted by start position. 《用户协议》 comes first in the content, so links[0] opens
        // the terms and links[1] the privacy page.
        val links = (content.text as Spanned).let { t -> t.getSpans(0, t.length, ClickableSpan::class.java).sortedBy { t.getSpanStart(it) } }
        links[1].onClick(content)
        assertTrue(Device.run(1500) is WebActivity)
        assertEquals("https://h5.example/privacy", pageUrl())
        Device.back()
        links[0].onClick(content)
        Device.run(1500)
        assertEquals("https://h5.example/terms", pageUrl())
        Device.back()

        dialog.findViewById<TextView>(R.id.actionOk).performClick()
        Device.run()
        assertFalse(dialog.isShowing)
        // Three calls by this point; the next start adds none and shows no dialog.
        assertEquals(3, Api.called("commonConfig").size)
        Device.start(5000)
        assertEquals(3, Api.called("commonConfig").size)
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
    }

    @Test
    fun refusingLeavesTheApp() {
        // a phrase that the content does not hold stays plain
        Api.reset("commonConfig" to { config.replace(":\"《隐私政策》\"", ":\"《隐私条款》\"") })
        AppSharedPreUtils.isLikeFirst
        val home = Device.start(5000)
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.contentTv).text as Spanned
        // Only 《用户协议》 occurs in the content, so it gives the one link.
        assertEquals(1, content.getSpans(0, content.length, ClickableSpan::class.java).size)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.actionNo).performClick()
        Device.run()
        // Refusing finishes the home activity and leaves the agreement unset.
        assertTrue(home.isFinishing)
        assertFalse(AppSharedPreUtils.isXieyi)
    }

    @Test
    fun meOpensTheTermsAndThePrivacyPage() {
        Api.reset("commonConfig" to { config })
        AppSharedPreUtils.isLikeFirst
        // Consent is set before start, so no dialog covers the Me screen.
        AppSharedPreUtils.setXieyiAgreed()
        Device.start(5000)
        RouterJump.openMain(4)
        Device.run(1500)
        Device.click(Device.find(UserR.id.xieyiLiv), 1500)
        assertEquals("https://h5.example/terms", pageUrl())
        Device.back()
        Device.click(Device.find(UserR.id.yszcLiv), 1500)
        assertEquals("https://h5.example/privacy", pageUrl())
        assertEquals(2, Api.called("commonConfig").size)
    }
}
