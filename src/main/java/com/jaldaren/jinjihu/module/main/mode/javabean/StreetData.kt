package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName

/**
 * @Desc:更多街道
 */
data class StreetData(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("select")
    var select: Boolean = false
)
