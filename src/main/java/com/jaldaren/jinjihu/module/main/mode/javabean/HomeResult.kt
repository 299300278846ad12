/*
 * Home response for Gson: the paged NewsListData result, plus a banner list read from the
 * "yqfb_list" key.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.libcore.javabean.HttpPageResult

data class HomeResult(
        @SerializedName("yqfb_list")
        var bannerList: List<NewsListData>? = null
) : HttpPageResult<List<NewsListData>>()
