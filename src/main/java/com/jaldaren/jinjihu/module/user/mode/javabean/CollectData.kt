/*
 * Models one row of the collection or browse-history lists by adding an id and a visit time to
 * NewsListData.
 */
package com.jaldaren.jinjihu.module.user.mode.javabean

import com.google.gson.annotations.SerializedName
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData

//收藏列表+浏览历史
class CollectData : NewsListData() {
    /**
     * Gson fills this from collection_id or record_id, whichever the reply has, and leaves it at 0
     * if neither is present.
     */
    @SerializedName(value = "collection_id", alternate = ["record_id"])
    val collectionOrRecordId: Int = 0
    val recordTime: String
        get() = "浏览于  $record_time"
    val record_time: String = ""
}
