/*
 * Extends HttpPageResult with a list of NewsListData as the page payload, adding an optional
 * gov_data object that Gson parses into GovData; govData defaults to null when absent.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.libcore.javabean.HttpPageResult

/**
 * Every property has a default, so Gson can build this class and GovData through no-argument
 * constructors.
 */
class ZhengWuNewsListResult(

    @SerializedName("gov_data")var govData: GovData? = null

) : HttpPageResult<List<NewsListData>>() {

    /**
     * 部门信息
     */
    data class GovData(

        //简介
        @SerializedName("background")var background: String = "",
        //部门名称
        @SerializedName("department")var department: String = "",
        //名字
        @SerializedName("name")var name: String = "",
        //标题
        @SerializedName("title")var title: String = ""
    )


}
