/*
 * Holds one entry of the paged list from getUserMessageList, with every field, is_read included,
 * kept as text.
 */
package com.jaldaren.jinjihu.module.user.mode.javabean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and Gson leaves missing keys
 * as empty strings instead of null.
 */
data class MyMessageData(
        @SerializedName("content")
        var content: String = "",
        @SerializedName("created_at")
        var createdAt: String = "",
        @SerializedName("id")
        var id: String = "",
        @SerializedName("is_read")
        var isRead: String = "",
        @SerializedName("user_id")
        var userId: String = "",
        @SerializedName("type_img")
        var typeImg: String = "",
        @SerializedName("type_name")
        var typeName: String = ""
)
