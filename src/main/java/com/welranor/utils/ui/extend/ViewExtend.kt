package com.welranor.utils.ui.extend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 根据布局id获取View
 */
fun Context.getInflaterView(layoutId: Int, parent: ViewGroup? = null, attachToRoot: Boolean = parent != null): View {
    val inflater: LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // With a parent and attachToRoot true, inflate returns the parent, not the new view.
    return inflater.inflate(layoutId, parent, attachToRoot)
}
/**
 * 获取View的topMargin
 */
fun getTopMargin(view: View?): Int {
    // A null view, or params that are not MarginLayoutParams, give 0.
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

/**
 * 是否显示中
 */
val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * 设置margin
 */
fun setMargins(view: View?, left: Int = getLeftMargin(view), top: Int = getTopMargin(view), right: Int = getRightMargin(view), bottom: Int = getBottomMargin(view)) {
    // Sides not passed keep their current margin. A view without MarginLayoutParams is left
    // unchanged.
    view?.apply {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.leftMargin = left
            it.topMargin = top
            it.rightMargin = right
            it.bottomMargin = bottom
            // Reassigning layoutParams makes the view request a new layout.
            layoutParams = it
        }
    }
}

/**
 * 设置内间距
 */
fun setPaddings(view: View?, left: Int = view?.paddingLeft ?: 0, top: Int = view?.paddingTop ?: 0, right: Int = view?.paddingRight ?: 0, bottom: Int = view?.paddingBottom ?: 0) {
    view?.setPadding(left, top, right, bottom)
}

/**
 * 设置内View大小
 */
fun setSize(view: View?, w: Int? = null, h: Int? = null) {
    // Nothing happens unless a size is given. A view with no params starts from WRAP_CONTENT in
    // both directions.
    if (w != null || h != null) {
        view?.apply {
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
 * 显示或隐藏(GONE)
 */
fun View.setVisibility(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no space.
    visibility = if (visible) View.VISIBLE else View.GONE
}
