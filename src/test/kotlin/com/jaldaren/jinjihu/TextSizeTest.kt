/*
 * Tests the article text-size dialog. A drag on its seek bar sets the WebView's textZoom at once
 * and marks the chosen label, and the zoom holds for the next article.
 */
package com.jaldaren.jinjihu

import android.view.MotionEvent
import com.jaldaren.jinjihu.ArticleSteps.color
import com.jaldaren.jinjihu.ArticleSteps.detail
import com.jaldaren.jinjihu.ArticleSteps.first
import com.jaldaren.jinjihu.ArticleSteps.screen
import com.jaldaren.jinjihu.ArticleSteps.tapText
import com.jaldaren.jinjihu.ArticleSteps.webView
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaygoo.widget.RangeSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Text size. */
@RunWith(RobolectricTestRunner::class)
class TextSizeTest {
    /**
     * Reads a label's text colour, which marks the chosen step: colorPrimary when selected,
     * gray_66 when not.
     */
    private fun label(text: String) = Device.findText(text, screen())!!.currentTextColor

    private fun drag(to: Float) {
        val bar = first(screen(), RangeSeekBar::class.java)!!
        // A tap at a fraction of the bar: a down and an up at x = width × to, so 0.7 lands 70%
        // along the bar.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.width * to, 5f, 0))
        Device.run()
    }

    @Test
    fun theChosenStepAppliesAtOnceAndToTheNextArticle() {
        Api.reset("newsDetail" to { p -> detail(p["id"]!!.toInt(), "文章" + p["id"]) })
        Device.start()
        RouterJump.openTuwenDetails(2)
        Device.run(1500)
        Device.click(Device.find(R.id.zitiIv))
        assertEquals(color(R.color.colorPrimary), label("标准"))

        // 70% along picks 大 with zoom 150; the far end gives 200 and the start gives 80.
        drag(0.7f)
        assertEquals(150, webView().settings.textZoom)
        assertEquals(color(R.color.colorPrimary), label("大"))
        assertEquals(color(R.color.gray_66), label("标准"))
        drag(1f)
        assertEquals(200, webView().settings.textZoom)
        // Cancel closes the dialog but keeps zoom 200, as the next article shows.
        tapText("取消")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        Device.back()
        RouterJump.openTuwenDetails(3)
        Device.run(1500)
        // The second article opens at 200 and its dialog starts on 超大, so the step outlives both
        // the dialog and the activity.
        assertEquals(200, webView().settings.textZoom)
        Device.click(Device.find(R.id.zitiIv))
        assertEquals(color(R.color.colorPrimary), label("超大"))
        drag(0f)
        assertEquals(80, webView().settings.textZoom)
    }
}
