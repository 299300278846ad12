/*
 * Gson-mapped category entry with a numeric id, a name and two icon strings; icon is matched by
 * its field name.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName

data class CategoryData(

    @SerializedName("category")
    var category: Int = 0,

    @SerializedName("name")
    var name: String = "",

    var icon: String = "",

    @SerializedName("icon_select")
    var iconSelect: String = ""
)
