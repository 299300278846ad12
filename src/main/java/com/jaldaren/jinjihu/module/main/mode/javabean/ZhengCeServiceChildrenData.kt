/*
 * Holds one child entry for Gson to read; isHeader is transient, so Gson skips it and it keeps
 * false unless set in code.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName

data class ZhengCeServiceChildrenData(

    @SerializedName("title")var title: String = "",

    @SerializedName("id")var id: Int = 0,

    @Transient var isHeader: Boolean = false,

    @SerializedName("bg_img")var bgImg: String = ""

)
