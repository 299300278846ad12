package com.jaldaren.jinjihu.common.mode.javabean

import com.google.gson.annotations.SerializedName

/**
 * APP版本更新，接口versionUpdate的返回数据
 */
data class AppUpdateData(@SerializedName("content") var content: String = "",
                         @SerializedName("is_force") var isForce: Int = 0,
                         @SerializedName("newest_version") var newestVersion: String = "",
                         @SerializedName("time") var time: String = "",
                         @SerializedName("update_info") var updateInfo: String = "",
                         @SerializedName("url") var url: String = "")
