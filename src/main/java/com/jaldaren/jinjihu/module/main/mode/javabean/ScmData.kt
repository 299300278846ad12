/*
 * Holds a url with its appKey and message params, which paramsjson turns back into JSON through
 * the shared Gson instance.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.welranor.gson.GsonHelper
import com.google.gson.annotations.SerializedName

data class ScmData(
        @SerializedName("params")
        var params: Params? = null,
        @SerializedName("url")
        var url: String = ""
) {
    /**
     * Recomputed on each read. Null params give an empty string.
     */
    val paramsjson: String
        get() = if (params == null) "" else GsonHelper.getGson().toJson(params)

    data class Params(
            var appKey: String = "",
            var message: String = ""
    )
}
