/*
 * Chooses a Glide scaling for each bitmap by its width-to-height ratio. Images narrower than
 * widthHeightBiliMax are center-cropped to the target size, with rounded corners added when
 * radiusDp is above zero. All other images are fitted with centerInside. The disk cache key
 * combines a fixed prefix, the threshold and the keys of the delegate transformations.
 */
package com.jaldaren.jinjihu.common.widget.glide

import android.content.Context
import android.graphics.Bitmap
import com.welranor.utils.other.DimensUtils
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.security.MessageDigest

class AutoScaleTypeTransformation(
    /**
     * 宽高比小于该值时 centerCrop（可加圆角），否则 centerInside
     */
    private var widthHeightBiliMax: Float = 0.8f, var radiusDp: Float = 0f

) : Transformation<Bitmap> {
    private val cacheKey = "AutoScaleTypeTransformation1.0"
    private val centerCrop = CenterCrop()
    private val centerInside = CenterInside()
    /**
     * Built on first use, so the pixel radius comes from the radiusDp value at that moment. Later
     * changes to radiusDp do not reach this instance.
     */
    private val roundedCorners by lazy { RoundedCornersTransformation(DimensUtils.dip2px(radiusDp), 0) }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Appending the threshold gives transformations with different thresholds different disk
        // cache entries.
        messageDigest.update((cacheKey + widthHeightBiliMax).toByteArray(Key.CHARSET))
        centerCrop.updateDiskCacheKey(messageDigest)
        centerInside.updateDiskCacheKey(messageDigest)
        // The corner key is mixed in only when corners can actually be applied, matching the
        // condition in transform.
        if (radiusDp > 0) roundedCorners.updateDiskCacheKey(messageDigest)
    }

    override fun transform(
        context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int
    ): Resource<Bitmap> {
        val bitmap = resource.get()
        // A 600x1000 bitmap has ratio 0.6, below the default 0.8, so it is cropped. A 1000x600
        // bitmap has ratio about 1.67, so it goes to centerInside.
        return if (bitmap.width.toFloat() / bitmap.height < widthHeightBiliMax) {
            var cr = centerCrop.transform(context, resource, outWidth, outHeight)
            // Rounding runs on the cropped result, so the corners sit on the final output bounds
            // rather than on the source bitmap.
            if (radiusDp > 0) cr = roundedCorners.transform(context, cr, outWidth, outHeight)
            cr
        } else {
            centerInside.transform(context, resource, outWidth, outHeight)
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is AutoScaleTypeTransformation) {
            var result = (super.equals(other) && centerCrop == other.centerCrop && centerInside == other.centerInside)
            if (radiusDp > 0) result = result && roundedCorners == other.roundedCorners
            result
        } else false
    }

    override fun hashCode(): Int {
        var result = cacheKey.hashCode() + centerCrop.hashCode() + centerInside.hashCode()
        if (radiusDp > 0) result += roundedCorners.hashCode()
        return result
    }
}
