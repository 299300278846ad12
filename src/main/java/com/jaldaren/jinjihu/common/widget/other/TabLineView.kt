/*
 * Draws a horizontal bar filled with a left-to-right gradient that fades in from transparent,
 * holds the primary color across the middle, and fades out again. onSizeChanged builds a gradient
 * sized to the current width and sets it on the lazily created paint. onDraw then fills the whole
 * view with that paint, so the bar gets its gradient only after a size change has happened.
 */
package com.jaldaren.jinjihu.common.widget.other

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.welranor.utils.ui.ResUtils
import com.jaldaren.jinjihu.common.R

class TabLineView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val paint by lazy { Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    } }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // With stops at 0, 0.1, 0.9 and 1, a 200px-wide view fades over its first and last 20px.
        // The gradient spans exactly the width, so REPEAT tiling never shows inside the view.
        val gradient = LinearGradient(0f, 0f, measuredWidth.toFloat(), 0f,
                intArrayOf(Color.TRANSPARENT, ResUtils.getColor(R.color.colorPrimary), ResUtils.getColor(R.color.colorPrimary), Color.TRANSPARENT),
                floatArrayOf(0f, 0.1f, 0.9f, 1f), Shader.TileMode.REPEAT)
        paint.shader = gradient
    }
}
