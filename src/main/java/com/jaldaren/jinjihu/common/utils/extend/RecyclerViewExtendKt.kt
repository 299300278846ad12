package com.jaldaren.jinjihu.common.utils.extend

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager

fun RecyclerView.initSearchTagStyle() {
    // 配置RecyclerView的基本属性
    this.isNestedScrollingEnabled = false// 禁用嵌套滚动
    this.isFocusableInTouchMode = false// 禁用触摸模式焦点
    this.requestFocus()// 请求焦点
    // 创建自定义的FlexboxLayoutManager
    val layoutManager = object : FlexboxLayoutManager(context) {
        // 禁用垂直和水平滚动
        override fun canScrollVertically() = false
        // Neither direction scrolls, so every tag must fit in the space the parent gives.
        override fun canScrollHorizontally() = false
    }

    // 配置FlexboxLayoutManager的具体属性
    layoutManager.apply {
        o0(2)
        p0(0)
        q0(1)
        r0(0)
    }

    this.layoutManager = layoutManager
}
