/*
 * Paged NewsListData response for Gson that also carries category and street lists. Either list
 * stays null when its JSON key is missing.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.libcore.javabean.HttpPageResult

data class JieDaoResult(
        @SerializedName("category_list")
        var categoryList: List<CategoryData>? = null,
        @SerializedName("street_list")
        var streetList: List<StreetData>? = null
) : HttpPageResult<List<NewsListData>>()
