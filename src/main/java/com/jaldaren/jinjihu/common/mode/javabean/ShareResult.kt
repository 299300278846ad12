/*
 * Pairs SDK keys with share content parsed from JSON. check needs both parts present and keyParams
 * to pass its own check.
 */
package com.jaldaren.jinjihu.common.mode.javabean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ShareResult : Serializable {
    @SerializedName("app_id")
    var keyParams: SdkKeyData? = null

    @SerializedName("share_data")
    var shareData: ShareParams? = null

    fun check() = keyParams != null && shareData != null && keyParams?.check() == true
}
