/*
 * Holds UI helpers: colour interpolation, HTML-to-text stripping, and a scroll-driven toolbar
 * fade. updateToolbar turns a scroll offset into a 0–1 ratio. It uses blendColor with that ratio
 * to tint the back button and image actions from white to black, while the background's alpha
 * rises with the ratio.
 */
package com.jaldaren.jinjihu.common.utils.other

import android.graphics.Color
import com.welranor.supertoobar.ImageAction
import com.welranor.supertoobar.SuperToolBar
import com.welranor.utils.other.LogUtils
import com.welranor.utils.ui.StatusBarCompat
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.abs

object JjhUtils {
    /**
     * 混合渐变色
     */
    fun blendColor(fraction: Float, startValue: Int, endValue: Int): Int {
        // Each ARGB channel is interpolated linearly and truncated. For example, fraction 0.5 from
        // WHITE to BLACK gives red 255 + 0.5 × (0 − 255) = 127.5, which becomes 127.
        val startA = Color.alpha(startValue)
        val startR = Color.red(startValue)
        val startG = Color.green(startValue)
        val startB = Color.blue(startValue)
        val endA = Color.alpha(endValue)
        val endR = Color.red(endValue)
        val endG = Color.green(endValue)
        val endB = Color.blue(endValue)
        val a = (startA + fraction * (endA - startA)).toInt()
        val r = (startR + fraction * (endR - startR)).toInt()
        val g = (startG + fraction * (endG - startG)).toInt()
        val b = (startB + fraction * (endB - startB)).toInt()
        return Color.argb(a, r, g, b)
    }

    /**
     * 去除html标签
     */
    fun stripHtml(content: String?): String? {
        // Null input returns "" rather than null.
        var content = content
        if (content == null) {
            return ""
        }
        var end = content.length - 1
        var p = 0
        // l is the phase flag: 0 advances p over leading chars ≤ 0x20, 1 moves end back over
        // trailing ones until a visible char stops it.
        var l = 0
        // 去掉首尾空白后判断是否为空
        while (p <= end) {
            val c = content[if (0 == l) p else end].toInt() <= 0x20
            if (0 == l) {
                if (!c) l = 1 else p++
            } else {
                if (!c) break
                end--
            }
        }
        // For all-blank input such as "  ", p ends at 2 and end at 1, so the slice is empty and ""
        // is returned; otherwise the untrimmed content is processed.
        if (content.subSequence(p, end + 1).toString() == "") {
            return ""
        }
        // Script and style blocks are removed with their contents before the generic tag pass,
        // which would otherwise leave their inner text behind.
        try {
            // 去掉<script></script>
            val p_script: Pattern =
                Pattern.compile("<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>", Pattern.CASE_INSENSITIVE)
            val m_script: Matcher = p_script.matcher(content)
            content = m_script.replaceAll("") // 过滤script标签

            // 去掉<style></style>
            val p_style: Pattern = Pattern.compile("<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>", Pattern.CASE_INSENSITIVE)
            val m_style: Matcher = p_style.matcher(content)
            content = m_style.replaceAll("") // 过滤style标签

            // 去掉<html></html>
            val p_html: Pattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE)
            val m_html: Matcher = p_html.matcher(content)
            content = m_html.replaceAll("") // 过滤html标签
            // 去掉空白
            val p_blank: Pattern = Pattern.compile("\\s*|\t|\r|\n", Pattern.CASE_INSENSITIVE)
            val m_blank: Matcher = p_blank.matcher(content)
            return m_blank.replaceAll("")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when a regex step throws.
        return ""
    }

    /**
     * 目前是一个固定的，
     * 如果要不同的，复制这个方法
     * @param imageHeading  顶部图片高度
     * @param scroll  滚动的距离
     * @param toolBar  顶部的toolbar
     * @param statusBarCompat  状态栏，从透明到 有颜色
     */
    fun updateToolbar(imageHeading: Int, scroll: Int, toolBar: SuperToolBar, statusBarCompat: StatusBarCompat? = null) {
        // A non-positive height returns before any change, avoiding division by zero.
        if (imageHeading <= 0) {
            return
        }
        // Ratio is capped at 1. For example, height 400 and scroll −200 give 0.5.
        val ratio = Math.min(abs(scroll) / (imageHeading * 1.0f), 1.0f)
        LogUtils.debug(ratio)
        if (ratio <= 1) {
            // Puts the ratio in the alpha byte of white. At ratio 0.5, (127 shl 24) or 0xFFFFFF =
            // 0x7FFFFFFF is half-transparent white; at 1 it is opaque white.
            val alpha = (255 * ratio).toInt() shl 24 or 0xFFFFFF
            toolBar.setBackgroundColor(alpha)
            val blendColor = blendColor(ratio, Color.WHITE, Color.BLACK)
            toolBar.backButton?.setColorFilter(blendColor)
            toolBar.setBottomLineColor(alpha)
            toolBar.centerLayout.alpha = ratio

            for (a in 0 until toolBar.actionCount) {
                val action = toolBar.getAction(a)
                // Actions whose state 1 is true keep their tint; only other ImageActions follow
                // the blend.
                if (action.getState(1) != true && action is ImageAction) {
                    action.setTint(blendColor)
                }
            }
        }
        // At 80% of the image height (scroll 320 of 400) the status bar switches to dark.
        if (ratio >= 0.8f) {
            statusBarCompat?.setStatusDarkColor()
        } else {
            statusBarCompat?.setStatusLightColor()
        }
    }
}
