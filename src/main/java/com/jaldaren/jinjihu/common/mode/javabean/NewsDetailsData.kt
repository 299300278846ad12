/*
 * HttpResult typed to NewsMainData, plus a recommend_list of NewsListData that stays null when the
 * key is absent.
 */
package com.jaldaren.jinjihu.common.mode.javabean

import com.welranor.okhttputils.http.response.HttpResult
import com.google.gson.annotations.SerializedName

data class NewsDetailsData (
        @SerializedName("recommend_list")
        var recommendList: List<NewsListData>? = null
) : HttpResult<NewsMainData>()
