package com.jaldaren.jinjihu.common.mode.javabean

import com.google.gson.annotations.SerializedName

/**
 * 语音播报实体
 */
data class DetailsBroadcast(
        @SerializedName("announcer")
        var announcer: String = "",
        @SerializedName("speed")
        var speed: String = "50",
        @SerializedName("state")
        var state: Boolean = false,
        var clientId: String = "",
        var clientSecret: String = ""

)
