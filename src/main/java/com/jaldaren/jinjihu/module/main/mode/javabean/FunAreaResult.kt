/*
 * Paged Gson result for an area page that extends HttpPageResult over a NewsListData list and adds
 * a topTj list and area details with a follow flag.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.libcore.javabean.HttpPageResult

data class FunAreaResult(
    var topTj: List<NewsListData>? = null,
    @SerializedName("area_info")
    var areaInfo: AreaInfo? = null,
) :
    HttpPageResult<List<NewsListData>>() {

    data class AreaInfo(
        var area: String = "",
        var background: String = "",

        @SerializedName("news_type")
        var newsType: Int = 0,

        @SerializedName("whether_follow")
        var whetherFollow: Boolean = false
    ) {
        //切換
        fun changFollw() {
            // Flips only the local flag; this method sends nothing elsewhere.
            whetherFollow = !whetherFollow
        }

        /**
         * Read-only view of whetherFollow, which is false by default.
         */
        val isFollw: Boolean get() {
            return whetherFollow
        }
    }
}
