/*
 * Gson model of the discovery response: a top banner string plus sections, each with a name, an
 * error message, a display type and its FindContentData items.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName

data class FindData(
    @SerializedName("list") var list: List<FindListData>? = null,
    @SerializedName("top_banner") var topBanner: String = "",
) {

    data class FindListData(
        @SerializedName("err_msg") var errMsg: String = "",
        @SerializedName("items") var items: List<FindContentData>? = null,
        @SerializedName("name") var name: String = "",
        @SerializedName("show_type") var showType: Int = 0
    ) {

        /**
         * 是否展示 更多
         */
        val isShowMore: Boolean get() {
            // Only show types 1 and 3 show the more entry; the default 0 and any other value hide
            // it.
            return showType == 1 || showType == 3
        }
    }

}
