/*
 * Kotlin extensions for inflating layouts and for reading or changing a view's margins, padding,
 * size and visibility. The margin readers return 0 unless the layout params are
 * MarginLayoutParams. setMargins records each view's first bottom margin in a weak map, which
 * getOriginalBottomMargin reads.
 */
package com.welranor.utils.ui.extend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.WeakHashMap

/**
 * 根据布局id获取View
 */
fun Context.getInflaterView(layoutId: Int, parent: ViewGroup? = null, attachToRoot: Boolean = parent != null): View {
    // attachToRoot defaults to true whenever a parent is passed. In that case inflate attaches the
    // new view and returns the parent instead.
    val inflater: LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    return inflater.inflate(layoutId, parent, attachToRoot)
}
/**
 * 获取View的topMargin
 */
fun getTopMargin(view: View?): Int {
    // A null view, or params such as plain ViewGroup.LayoutParams, yields 0.
    return (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin
    }
            ?: 0

}

/**
 * 获取View的leftMargin
 */
fun getLeftMargin(view: View?): Int {
    return (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.leftMargin
    }
            ?: 0

}

/**
 * 获取View的rightMargin
 */
fun getRightMargin(view: View?): Int {
    return (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.rightMargin
    }
            ?: 0

}

/**
 * 获取View的bottomMargin
 */
fun getBottomMargin(view: View?): Int {
    return (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin
    }
            ?: 0

}

// The bottom margin a view had before setMargins first changed it.
private val firstBottomMargins = WeakHashMap<View, Int>()

/**
 * Falls back to the current bottom margin if setMargins has never run on this view. The weak keys
 * let detached views be collected.
 */
fun View.getOriginalBottomMargin(): Int = firstBottomMargins[this] ?: getBottomMargin(this)

/**
 * 是否显示中
 */
fun View.isVisible(): Boolean =
    visibility == View.VISIBLE

/**
 * 设置margin
 */
fun View.setMargins(left: Int = getLeftMargin(this), top: Int = getTopMargin(this), right: Int = getRightMargin(this), bottom: Int = getBottomMargin(this)) {
    // getOrPut stores a value only on the first call. For example, if the bottom margin starts at
    // 8 and later calls set 20 and then 30, the map keeps 8.
    firstBottomMargins.getOrPut(this) { getBottomMargin(this) }
    apply {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.leftMargin = left
            it.topMargin = top
            it.rightMargin = right
            it.bottomMargin = bottom
            // Reassigning layoutParams makes the view request a new layout with the changed
            // margins.
            layoutParams = it
        }
    }
}

/**
 * 设置内间距
 */
fun View.setPaddings(left: Int = paddingLeft, top: Int = paddingTop, right: Int = paddingRight, bottom: Int = paddingBottom) {
    setPadding(left, top, right, bottom)
}

/**
 * 设置内View大小
 */
fun View.setSize(w: Int? = null, h: Int? = null) {
    // When both sizes are null nothing changes. A view without params gets WRAP_CONTENT for both
    // sides before the given values are applied.
    if (w != null || h != null) {
        apply {
            (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
                h?.let {
                    height = it
                }
                w?.let {
                    width = it
                }
                layoutParams = this
            }
        }
    }
}

/**
 * Hides with GONE, so the hidden view also gives up its layout space.
 */
fun View.visibleOrGone(visible: Boolean) = setVisibility(visible)

/**
 * 显示或隐藏(GONE)
 */
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
