/*
 * Maps one banner item from JSON keys id, img, jump and title, and offers it as IBannerData.
 */
package com.jaldaren.jinjihu.common.mode.javabean

import com.google.gson.annotations.SerializedName
import com.jaldaren.jinjihu.common.adapter.banner.IBannerData

data class BannerData(@SerializedName("id") var id: Int = 0,
                      @SerializedName("img") var img: String = "",
                      @SerializedName("jump") var jump: JumpData? = null,
                      @SerializedName("title") var title: String = "") : IBannerData {
    /**
     * Reads img on each access, so reassigning img changes it too.
     */
    override val imageUrl: String
        get() = img
}
