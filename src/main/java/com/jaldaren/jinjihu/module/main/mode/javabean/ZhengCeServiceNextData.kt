/*
 * Holds a titled group of news items for Gson; news_list has no SerializedName, so its JSON key is
 * the field name itself. zhuanhuan builds a header row for the group.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName

//政策服务「二级页面」-「新闻资讯」列表
class ZhengCeServiceNextData {
    //列表标题
    @SerializedName("title")
    var title: String = ""

    //id
    @SerializedName("id")
    var id: Int = 0

    //列表信息
    var news_list: MutableList<ZhengCeServiceNextChildrenData>? = null

    /**
     * 主要用于Title布局制作
     */
    fun zhuanhuan(): ZhengCeServiceNextChildrenData {

        val zhengCeServiceNextChildrenData = ZhengCeServiceNextChildrenData()
        zhengCeServiceNextChildrenData.title = this.title
        zhengCeServiceNextChildrenData.id = this.id
        // Only title, id and this flag are copied; headerTitle keeps its empty default, so the
        // header's text is carried in title.
        zhengCeServiceNextChildrenData.isHeader = true
        return zhengCeServiceNextChildrenData

    }


}
