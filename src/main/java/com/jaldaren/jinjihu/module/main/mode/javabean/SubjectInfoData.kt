package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName

/**
 * @Desc:专题信息详情
 */
data class SubjectInfoData(
    @SerializedName("bg_img")
    var bgImg: String = "",
    @SerializedName("head_img")
    var headImg: String = "",
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("summary")
    var summary: String = "",
    @SerializedName("title")
    var title: String = ""
)
