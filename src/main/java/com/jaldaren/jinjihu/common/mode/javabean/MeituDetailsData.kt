/*
 * Gson-mapped detail record; note that the size_rate key is read into the property named size.
 */
package com.jaldaren.jinjihu.common.mode.javabean

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so keys missing from the JSON leave tags null, size at 1f, and the
 * rest empty, zero or false.
 */
data class MeituDetailsData(
    @SerializedName("head_img")
    var headImg: String = "",
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("is_zan")
    var isZan: Boolean = false,
    @SerializedName("news_src")
    var news_src: String = "",
    @SerializedName("pub_time")
    var pubTime: String = "",
    @SerializedName("share_nums")
    var shareNums: Int = 0,
    @SerializedName("tags")
    var tags: List<String>? = null,
    @SerializedName("title")
    var title: String = "",
    @SerializedName("zan_nums")
    var zanNums: Int = 0,
    @SerializedName("size_rate")
    var size: Float = 1f

) {

    fun isDianzahn(): Boolean {
        return isZan
    }

}
