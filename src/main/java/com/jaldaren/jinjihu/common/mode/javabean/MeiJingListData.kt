/*
 * News list item that adds a Gson-mapped is_zan flag, default true, which isDianzahn() returns.
 */
package com.jaldaren.jinjihu.common.mode.javabean

import com.google.gson.annotations.SerializedName

data class MeiJingListData(
        @SerializedName("is_zan")
        var isZan: Boolean = true
) : NewsListData() {
    fun isDianzahn(): Boolean {
        return isZan
    }
}
