/*
 * Turns a RecyclerView into a wrapping tag layout. A FlexboxLayoutManager lays items out in rows
 * that wrap, aligned to the left and centered vertically.
 */
package com.jaldaren.jinjihu.common.utils.extend

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

fun RecyclerView.initSearchTagStyle() {
    // 配置RecyclerView的基本属性
    this.isNestedScrollingEnabled = false// 禁用嵌套滚动
    this.isFocusableInTouchMode = false// 禁用触摸模式焦点
    this.requestFocus()// 请求焦点
    // 创建自定义的FlexboxLayoutManager
    val layoutManager = object : FlexboxLayoutManager(context) {
        // 禁用垂直和水平滚动
        override fun canScrollVertically() = false
        // Returning false for both directions keeps the tags from ever scrolling inside this view.
        override fun canScrollHorizontally() = false
    }

    // 配置FlexboxLayoutManager的具体属性
    layoutManager.apply {
        alignItems = AlignItems.CENTER
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.WRAP
        justifyContent = JustifyContent.FLEX_START
    }

    this.layoutManager = layoutManager
}
