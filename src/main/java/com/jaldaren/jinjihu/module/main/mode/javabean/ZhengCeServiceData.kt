/*
 * Holds a top-level entry and its optional child list for Gson; zhuanhuan turns the entry itself
 * into a child-type row flagged as a header.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName

//政策服务「一级页面」列表信息
data class ZhengCeServiceData(
        //导航条标题
        @SerializedName("title") var title: String = "",

        //背景图片路径
        @SerializedName("bg_img")var bgImg: String = "",

        //孩子信息
        @SerializedName("children")var children: MutableList<ZhengCeServiceChildrenData>? = null,

        //id
        @SerializedName("id")var id: Int = 0

) {

    /**
     * 主要用于Title布局制作
     */
    fun zhuanhuan(): ZhengCeServiceChildrenData {

        // Arguments are positional in the child's order (title, id, isHeader, bgImg), so changing
        // that constructor's order breaks this call.
        return ZhengCeServiceChildrenData(title,id,true,bgImg)

    }
}
