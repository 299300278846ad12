/*
 * Search keyword entry with its id, filled by Gson from the "id" and "keywords" keys.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName

data class SearchData(
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("keywords")
        var keywords: String = ""
)
