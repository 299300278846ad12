/*
 * Gson reads one named JSON group of FindContentData items into this class.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the JSON keep these defaults, so items stays null.
 */
data class ShengHuoData(
    @SerializedName("err_msg")
    var errMsg: String = "",
    @SerializedName("items")
    var items: List<FindContentData>? = null,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("show_type")
    var showType: Int = 0
)
