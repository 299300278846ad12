/*
 * Gson model for one discovery-page item whose jump() chooses a RouterJump destination from the
 * item id.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName
import com.jaldaren.jinjihu.common.utils.jump.RouterJump

/**
 * 发现页面内容模型
 */
data class FindContentData(

    @SerializedName("bg_img")
    var bgImg: String = "",

    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("gov_type")
    var govType: Int = 0,

    @SerializedName("title")
    var title: String = "",

    @SerializedName("subtitle")
    var subTitle: String = ""

) {

    /**
     * Ids 100, 231 to 232 and 241 to 244 go to fixed pages; any other positive id goes to the
     * caller's block if one is given, else to the news list.
     */
    fun jump(block: ((FindContentData) -> Unit)? = null) {

        // Zero or negative ids, including the default 0 when the field is absent, do nothing.
        if (id <= 0) {
            return
        }

        if (id == 100) {
            RouterJump.openPolicyService()
        } else if (id == 231 || id == 232) {
            RouterJump.openTouzhiNewsList(id)
        } else if (id in 241..244) { //园区数据
            RouterJump.openFunArea(id)
        } else {
            // For example, id 50 with a block passes this item to the block instead of opening the
            // news list.
            if (block != null) {
                block(this)
            } else {
                RouterJump.openZhengwuNewsList(id)
            }


        }

    }

}
