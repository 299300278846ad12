/*
 * Paged NewsListData search result, plus the top search types. Each type carries a type code, a
 * display name and an Int selection flag.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.libcore.javabean.HttpPageResult

data class SearchResult(
        @SerializedName("top_search_types")
        var topSearchTypes: List<SearchType>? = null
) : HttpPageResult<List<NewsListData>>() {
    /**
     * Each field falls back to 0 or an empty string when its JSON key is missing.
     */
    data class SearchType(
            @SerializedName("is_select")
            var isSelect: Int = 0,
            @SerializedName("type")
            var type: Int = 0,
            @SerializedName("type_name")
            var typeName: String = ""
    )
}
