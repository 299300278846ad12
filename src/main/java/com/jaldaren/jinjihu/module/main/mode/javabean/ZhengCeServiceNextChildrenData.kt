/*
 * Adds two transient fields to NewsListData that Gson skips, so one list can hold both news rows
 * and header rows.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.jaldaren.jinjihu.common.mode.javabean.NewsListData

//政策服务「二级页面」-「新闻资讯」列表-子级信息
class ZhengCeServiceNextChildrenData : NewsListData() {
    //主要用于Title布局制作

    @Transient
    var isHeader: Boolean = false

    @Transient
    var headerTitle: String = ""

}
