/*
 * Holds one user's profile as parsed by Gson, with each property read from the JSON key named in
 * its SerializedName and defaulting to an empty string or zero.
 */
package com.jaldaren.jinjihu.module.user.mode.javabean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
 * class.
 */
data class UserInfoData(
        @SerializedName("city")
        var city: String = "",
        @SerializedName("country")
        var country: String = "",
        @SerializedName("headimg")
        var headimg: String = "",
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("mobile")
        var mobile: String = "",
        @SerializedName("nickname")
        var nickname: String = "",
        @SerializedName("privilege")
        var privilege: String = "",
        @SerializedName("province")
        var province: String = "",
        @SerializedName("sex")
        var sex: String = ""
)
