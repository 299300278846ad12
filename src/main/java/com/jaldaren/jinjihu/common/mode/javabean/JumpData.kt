/*
 * Gson-mapped jump target whose jump() wraps params in HttpResponse and routes by type through
 * RouterJump.
 */
package com.jaldaren.jinjihu.common.mode.javabean

import com.welranor.okhttputils.http.response.HttpResponse
import com.google.gson.annotations.SerializedName
import com.jaldaren.jinjihu.common.utils.jump.RouterJump

class JumpData (
        @SerializedName("params")
        var params: String = "",
        @SerializedName("type")
        var type: Int = 0
) {
        fun jump() {
                val json = HttpResponse(params)
                // Only type 1 does anything; any other type, including the default 0, does
                // nothing.
                when (type) {
                        1 -> RouterJump.openTuwenDetails(json.getIntValue("id"))
                }
        }
}
