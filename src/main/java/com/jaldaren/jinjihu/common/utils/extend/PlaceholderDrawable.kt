/*
 * Draws a gradient background, then draws a placeholder drawable centered on it. onBoundsChange
 * sizes the placeholder from the shorter side of the new bounds and places it at the origin. draw
 * then shifts the canvas by half the leftover space, and save and restore keep that shift out of
 * later drawing.
 */
package com.jaldaren.jinjihu.common.utils.extend

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import com.welranor.utils.other.DimensUtils

import kotlin.math.min

/**
 * 在渐变背景上居中绘制占位图片的Drawable
 */
class PlaceholderDrawable(
    private val placeholder: Drawable,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    colors: IntArray? = null) :
    GradientDrawable(orientation, colors) {

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.save()
        // 占位图片总是居中
        canvas.translate(
            ((bounds.width() - placeholder.bounds.width()) / 2).toFloat(),
            ((bounds.height() - placeholder.bounds.height()) / 2).toFloat())
        placeholder.draw(canvas)
        canvas.restore()
    }

    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        val minSize = min(r.width(), r.height())
        // 按父尺寸分档缩放占位图宽度，高度按固定宽高比计算
        val w = when {
            minSize <= DimensUtils.dip2px(100f) -> minSize / 1.5f
            minSize <= DimensUtils.dip2px(200f) -> minSize / 1.6f
            minSize <= DimensUtils.dip2px(250f) -> minSize / 1.7f
            minSize <= DimensUtils.dip2px(300f) -> minSize / 1.8f
            else -> minSize / 2f
        }.toInt()
        // Height is the width divided by 2.5621, so a width of 180px gives a height of 70px.
        placeholder.setBounds(0, 0, w, (w / 2.5621f).toInt())
    }

}
