/*
 * Holds one live room's details, read by Gson from the JSON keys given, and derives playback state
 * from them: replay URLs become player items, replay needs both its flag and URLs, and live is a
 * single status code.
 */
package com.jaldaren.jinjihu.module.live.mode.javabean

import com.welranor.media.video.VideoData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LivePlayDetailsData(
    @SerializedName("anchor_img")
    var anchorImg: String = "",
    @SerializedName("create_time")
    var createTime: String = "",
    @SerializedName("huifang_list")
    var huifangList: List<String>? = null,
    @SerializedName("huifang_status")
    var huifangStatus: Int = 0,
    @SerializedName("latest_msg")
    var latestMsg: String = "",
    @SerializedName("live_time")
    var liveTime: Int = 0,
    @SerializedName("live_title")
    var liveTitle: String = "",
    @SerializedName("nickname")
    var nickname: String = "",
    @SerializedName("online_total")
    var onlineTotal: Int = 0,
    @SerializedName("play_url")
    var playUrl: String = "",
    @SerializedName("push_url")
    var pushUrl: String = "",
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("status_name")
    var statusName: String = ""
) : Serializable {
    fun getVideoDatas(): List<VideoData>? {
        // Each replay URL becomes one uncached item titled with the room title; a null list gives
        // null and an empty list gives an empty one.
        return huifangList?.map { VideoData.Builder().url(it).title(liveTitle).isCache(false).builder() }
    }

    fun isHuifang(): Boolean {
        // A status of 1 with a null or empty list still counts as no replay.
        return huifangStatus == 1 && !huifangList.isNullOrEmpty()
    }

    fun isLive(): Boolean {
        return status == 1
    }
}
