/*
 * Same shape as SearchData: an id and keywords pair read from the same JSON keys.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName

data class SearchJiluData(
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("keywords")
        var keywords: String = ""
)
