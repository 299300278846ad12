/*
 * Glide-based ImageView helpers: loadImage builds RequestOptions from the caller's options, a
 * circle or dp corner radius and a placeholder, then loads the url into the view, and the other
 * loaders only forward chosen arguments to it. setVideoMask and its two aliases give video items a
 * rounded translucent background.
 */
package com.jaldaren.jinjihu.common.utils.extend

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.extend.setVisibility
import com.jaldaren.jinjihu.common.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 加载网络图片，圆角单位 dp
 */
fun ImageView.loadImage(
    url: String?,
    cornerRadius: Float = 0f,
    circle: Boolean = false,
    placeholderRes: Int = 0,
    requestOptions: RequestOptions? = null,
    listener: RequestListener<Any>? = null
) {
    var options = requestOptions ?: RequestOptions()
    // circle wins over cornerRadius; with circle false and cornerRadius 0 no transformation is
    // added.
    if (circle) options = options.circleCrop()
    else if (cornerRadius > 0) {
        // 已有的变换（如模糊）之后再切圆角
        @Suppress("UNCHECKED_CAST")
        val own = options.transformations[Bitmap::class.java] as Transformation<Bitmap>? ?: CenterCrop()
        options = options.transform(MultiTransformation(own, RoundedCorners(DimensUtils.dip2px(cornerRadius))))
    }
    // A non-zero placeholderRes is also used as the error image; 0 leaves both unset.
    if (placeholderRes != 0) options = options.placeholder(placeholderRes).error(placeholderRes)
    // The listener is typed RequestListener<Any> for callers and cast to the Drawable type Glide
    // loads here; null passes through unchanged.
    @Suppress("UNCHECKED_CAST")
    Glide.with(this).load(url).apply(options).listener(listener as RequestListener<Drawable>?).into(this)
}

fun ImageView.loadImg(url: String?, placeholderRes: Int) = loadImage(url, placeholderRes = placeholderRes)

fun ImageView.loadRoundImage(url: String?, cornerRadius: Float, placeholderRes: Int = 0) =
    loadImage(url, cornerRadius, placeholderRes = placeholderRes)

fun ImageView.loadCornerImage(url: String?, cornerRadius: Float) = loadImage(url, cornerRadius)

fun ImageView.setImgUrl(url: String?, cornerRadius: Float) = loadImage(url, cornerRadius)

fun ImageView.setCornerImgUrl(url: String?, cornerRadius: Float) = loadImage(url, cornerRadius)

fun ImageView.of(url: String?, cornerRadius: Float) = loadImage(url, cornerRadius)

fun ImageView.bindImgUrl(url: String?) = loadImage(url)

fun ImageView.show(url: String?) = loadImage(url)

fun ImageView.loadStatusImage(url: String?) = loadImage(url)

fun ImageView.load(url: String?, requestOptions: RequestOptions) = loadImage(url, requestOptions = requestOptions)

/**
 * 头像，默认图 icon_default_header
 */
fun ImageView.loadHeadImage(url: String?) = loadImage(url, circle = true, placeholderRes = R.mipmap.icon_default_header)

/**
 * Returns a transformation rounding only the given corners, with radiusDp converted to pixels and
 * a margin of 0; the receiver view is not used.
 */
fun ImageView.roundedCornersTransform(radiusDp: Float, cornerType: RoundedCornersTransformation.CornerType): Transformation<Bitmap> =
    RoundedCornersTransformation(DimensUtils.dip2px(radiusDp), 0, cornerType)

/**
 * 视频蒙层：是视频时显示圆角半透明黑色
 */
fun ImageView.setVideoMask(cornerRadius: Float, isVideo: Boolean) {
    setVisibility(isVideo)
    if (isVideo) background = GradientDrawable().apply {
        // Black with alpha 0x33, about 20% opaque.
        setColor(0x33000000)
        this.cornerRadius = DimensUtils.dip2px(cornerRadius).toFloat()
    }
}

fun ImageView.showMask(cornerRadius: Float, isVideo: Boolean) = setVideoMask(cornerRadius, isVideo)

fun ImageView.showVideoMask(cornerRadius: Float, isVideo: Boolean) = setVideoMask(cornerRadius, isVideo)
