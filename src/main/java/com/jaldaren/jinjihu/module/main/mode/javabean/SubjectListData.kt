package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName

/**
 * @Desc:专题js
 */
data class SubjectListData(
    @SerializedName("bg_img")
    var bgImg: String = "",
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("summary")
    var summary: String = "",
    @SerializedName("tags")
    var tags: List<String>? = null,
    @SerializedName("title")
    var title: String = "",
    @SerializedName("add_time")
    var time: String = ""
)
