/*
 * Carries the data Gson reads when starting a live room: licence URL and key, room id, title, push
 * address and user id.
 */
package com.jaldaren.jinjihu.module.live.mode.javabean

import com.google.gson.annotations.SerializedName

/**
 * The JSON key licenseKey is read into liveKey.
 */
data class LiveRoomData(
    @SerializedName("licenceURL")
    val licenceURL: String = "",
    @SerializedName("licenseKey")
    val liveKey: String = "",
    @SerializedName("live_id")
    val liveId: String = "",
    @SerializedName("live_title")
    val liveTitle: String = "",
    @SerializedName("push_url")
    val pushUrl: String = "",
    @SerializedName("uid")
    val uid: Int = 0
)
