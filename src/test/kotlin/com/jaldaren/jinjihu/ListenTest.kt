/*
 * Exercises an article's text to speech button, reading its state from the play icon resource. A
 * first tap starts speech, a second pauses it, and a third resumes from the pause point until
 * speech ends and the icon resets. An article whose broadcast state is false must show no such
 * button at all.
 */
package com.jaldaren.jinjihu

import android.widget.ImageView
import com.jaldaren.jinjihu.ArticleSteps.actionButton
import com.jaldaren.jinjihu.ArticleSteps.detail
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Listen: the speech service (DataBaker stand-in) speaks 250 ms a character at the app's speed 5. */
@RunWith(RobolectricTestRunner::class)
class ListenTest {
    /**
     * Returns the resource id the button's current drawable was created from, as recorded by
     * Robolectric's shadow.
     */
    private fun icon(button: ImageView) = shadowOf(button.drawable).createdFromResId

    @Test
    fun thePlayButtonSpeaksTheArticlePausesAndResumesUntilTheEnd() {
        // "标题。标题的正文": 8 characters, 2 s of speech
        Api.reset("newsDetail" to { p ->
            if (p["id"] == "2") detail(2, "标题", ""","broadcast":{"state":true}""") else detail(3, "不可朗读", ""","broadcast":{"state":false}""")
        })
        Device.start()
        RouterJump.openTuwenDetails(2)
        Device.run(1500)
        val play = actionButton()!!
        assertEquals(R.mipmap.main_icon_tuwen_tts_play_no, icon(play))

        // Lets 1 s of the 2 s speech run before the pause, so about 1 s remains.
        Device.click(play, 1000)
        assertEquals(R.mipmap.main_icon_tuwen_tts_play, icon(play))
        Device.click(play)
        assertEquals(R.mipmap.main_icon_tuwen_tts_play_no, icon(play))
        // Waiting 5 s while paused must not finish the speech; only the resumed run may end it.
        Device.run(5000)
        // resumed where it paused: about 1 s is left, not the whole 2 s
        Device.click(play)
        assertEquals(R.mipmap.main_icon_tuwen_tts_play, icon(play))
        Device.run(1000)
        assertEquals(R.mipmap.main_icon_tuwen_tts_play_no, icon(play))

        Device.back()
        // Article 3 answers with broadcast state false, so no play button is expected.
        RouterJump.openTuwenDetails(3)
        Device.run(1500)
        assertNull(actionButton())
    }
}
