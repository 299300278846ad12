/*
 * Clips a ConstraintLayout and everything it draws, children included, to a rectangle whose four
 * corner radii come from XML attributes. The constructor reads the radii, and a positive shared
 * radius replaces all four corner values. Each draw pass rebuilds a rounded path at the current
 * size and clips the canvas to it before the normal drawing runs. The radius fields are public and
 * read on every draw, so a new value shows on the next redraw.
 */
package com.jaldaren.jinjihu.common.widget.other

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.welranor.utils.other.DimensUtils
import com.jaldaren.jinjihu.common.R

/**
 * 描述:圆角的ConstraintLayout
 *
 */
class RoundConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var radiusLeftTop = 0
    var radiusLeftBottom = 0
    var radiusRightTop = 0
    var radiusRightBottom = 0
    val mPath: Path = Path()

    init {
        // Without this the framework may skip this group's own draw and go straight to
        // dispatchDraw, which would bypass the clipping done in the draw override below.
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout)
        // Dimensions come back in pixels, and any attribute left unset gives zero, which means a
        // square corner.
        val radius = a.getDimensionPixelSize(R.styleable.RoundConstraintLayout_rcl_radius, DimensUtils.dip2px(context, 0f))
        radiusLeftTop = a.getDimensionPixelSize(R.styleable.RoundConstraintLayout_rcl_radiusLeftTop, DimensUtils.dip2px(context, 0f))
        radiusLeftBottom = a.getDimensionPixelSize(R.styleable.RoundConstraintLayout_rcl_radiusLeftBottom, DimensUtils.dip2px(context, 0f))
        radiusRightTop = a.getDimensionPixelSize(R.styleable.RoundConstraintLayout_rcl_radiusRightTop, DimensUtils.dip2px(context, 0f))
        radiusRightBottom = a.getDimensionPixelSize(R.styleable.RoundConstraintLayout_rcl_radiusRightBottom, DimensUtils.dip2px(context, 0f))
        // The shared radius wins over the per-corner values, so rcl_radius of 8dp with
        // rcl_radiusLeftTop of 20dp leaves all four corners at 8dp; the chained assignments below
        // end with every corner equal to radius.
        if (radius > 0) {
            radiusLeftBottom = radius
            radiusLeftTop = radiusLeftBottom
            radiusRightBottom = radiusLeftTop
            radiusRightTop = radiusRightBottom
        }
        // Recycling must come after the last attribute read, because the TypedArray can't be used
        // once it is returned.
        a.recycle()
    }

    override fun draw(canvas: Canvas) {
        // The matching restore removes the clip again, so it can't affect whatever the parent
        // draws after this view.
        canvas.save()
        mPath.reset()
        // The rectangle is built from the current width and height on every pass, so the rounding
        // follows size changes without any extra hook.
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // addRoundRect takes x and y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, and equal x and y values give circular corners.
        val floats = floatArrayOf(radiusLeftTop.toFloat(),
            radiusLeftTop.toFloat(), radiusRightTop.toFloat(),
            radiusRightTop.toFloat(), radiusRightBottom.toFloat(),
            radiusRightBottom.toFloat(), radiusLeftBottom.toFloat(), radiusLeftBottom.toFloat())
        mPath.addRoundRect(rectF, floats, Path.Direction.CCW)
        // The clip is set before super.draw, so the background, children and foreground are all
        // cut to the rounded shape.
        canvas.clipPath(mPath)
        super.draw(canvas)
        canvas.restore()
    }
}
