/*
 * Shows an image clipped to a rounded rectangle with per-corner radii read from XML, and picks a
 * scale type from how closely the image's aspect ratio matches the view's. The radii are set up
 * the same way as in the rounded layout: a positive riv_radius overrides every corner. The clip is
 * applied in onDraw, so only the image content is rounded. The background, which View.draw paints
 * before onDraw runs, stays square.
 */
package com.jaldaren.jinjihu.common.widget.other

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.welranor.utils.other.DimensUtils
import com.jaldaren.jinjihu.common.R

class RoundOutImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    var radiusLeftTop = 0
    var radiusLeftBottom = 0
    var radiusRightTop = 0
    var radiusRightBottom = 0
    val mPath: Path = Path()

    init {
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundOutImageView)
        val radius = a.getDimensionPixelSize(R.styleable.RoundOutImageView_riv_radius, DimensUtils.dip2px(context, 0f))
        radiusLeftTop = a.getDimensionPixelSize(R.styleable.RoundOutImageView_riv_radiusLeftTop, DimensUtils.dip2px(context, 0f))
        radiusLeftBottom = a.getDimensionPixelSize(R.styleable.RoundOutImageView_riv_radiusLeftBottom, DimensUtils.dip2px(context, 0f))
        radiusRightTop = a.getDimensionPixelSize(R.styleable.RoundOutImageView_riv_radiusRightTop, DimensUtils.dip2px(context, 0f))
        radiusRightBottom = a.getDimensionPixelSize(R.styleable.RoundOutImageView_riv_radiusRightBottom, DimensUtils.dip2px(context, 0f))
        // A positive shared radius replaces all four corner values, whatever the per-corner
        // attributes say.
        if (radius > 0) {
            radiusLeftBottom = radius
            radiusLeftTop = radiusLeftBottom
            radiusRightBottom = radiusLeftTop
            radiusRightTop = radiusRightBottom
        }
        a.recycle()
    }

    /**
     * Clipping here rather than in draw leaves the background and foreground unclipped and rounds
     * only the drawable.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        mPath.reset()
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The radii are given in x,y pairs, in order top-left, top-right, bottom-right,
        // bottom-left.
        val floats = floatArrayOf(radiusLeftTop.toFloat(),
            radiusLeftTop.toFloat(), radiusRightTop.toFloat(),
            radiusRightTop.toFloat(), radiusRightBottom.toFloat(),
            radiusRightBottom.toFloat(), radiusLeftBottom.toFloat(), radiusLeftBottom.toFloat())
        mPath.addRoundRect(rectF, floats, Path.Direction.CCW)
        canvas.clipPath(mPath)
        super.onDraw(canvas)
        canvas.restore()
    }

    /**
     * The scale type only changes once the view has a size; before the first layout the current
     * scale type is kept. For a 300x200 view (ratio 1.5), a 1600x1000 image (ratio 1.6) differs by
     * 0.1 and gets CENTER_CROP, while a 1000x1000 image (ratio 1.0) differs by 0.5 and gets
     * FIT_CENTER.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        //图片的宽高比和imageview的宽高比差不多的越1: 选择 CENTER_CROP 模式
        if (width > 0 && height > 0 && drawable != null) {
            if (Math.abs(width.toFloat() / height - drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight) < 0.3) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }
        // The drawable is always handed on, even when no scale type was chosen, such as for a null
        // drawable.
        super.setImageDrawable(drawable)
    }
}
