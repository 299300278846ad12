/*
 * Holds the app ids for several sharing SDKs, parsed by Gson from the keys named in
 * SerializedName.
 */
package com.jaldaren.jinjihu.common.mode.javabean

import com.welranor.utils.other.StringUtils
import com.google.gson.annotations.SerializedName

/**
 * 描述：各种sdk的key
 */
data class SdkKeyData(
        @SerializedName("we_app_id") var wxAppid: String = "",
        @SerializedName("qq_app_id") var qqAppid: String = "",
        @SerializedName("weibo_app_id") var weiboAppid: String = ""
) {
    /**
     * Passes only when wxAppid is non-empty; qqAppid and weiboAppid are not checked.
     */
    fun check() =
            !StringUtils.isEmpty(wxAppid)
}
