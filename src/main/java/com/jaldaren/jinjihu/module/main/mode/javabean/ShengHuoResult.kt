/*
 * Gson reads a headimg string and a list of ShengHuoData groups from JSON.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName

data class ShengHuoResult(
    @SerializedName("headimg")
    var headimg: String = "",
    @SerializedName("list")
    var list: List<ShengHuoData>? = null
)
