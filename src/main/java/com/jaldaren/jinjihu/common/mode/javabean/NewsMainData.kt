/*
 * Holds one news item mapped from JSON by Gson through the SerializedName keys, including
 * counters, a nested topic and the viewer's like, collect and follow flags. Those flags are
 * mutable and are toggled in place by the chang methods, and only the like toggle also adjusts a
 * counter. When fileType is 1, content is read as a video URL and wrapped into VideoData.
 */
package com.jaldaren.jinjihu.common.mode.javabean

import com.welranor.media.video.VideoData
import com.google.gson.annotations.SerializedName

data class NewsMainData(

    /**
     * 收藏数
     */
    @SerializedName("collection_nums")
    var collectionNums: Int = 0,
    /**
     * 新闻底部标题
     */
    @SerializedName("bottom_title")
    var bottomTitle: String = "",
    /**
     * 新闻url或者内容
     */
    @SerializedName("content")
    var content: String = "",
    /**
     * 文件类型
     */
    @SerializedName("file_type")
    var fileType: Int = 0,
    /**
     * 展示头像
     */
    @SerializedName("head_img")
    var headImg: String = "",
    /**
     * 新闻id
     */
    @SerializedName("id")
    var id: Int = 0,
    /**
     * 展示图片数
     */
    @SerializedName("img_nums")
    var imgNums: Int = 0,
    /**
     * 新闻图片
     */
    @SerializedName("news_imgs")
    var newsImgs: List<String>? = null,
    /**
     * 新闻来源
     */
    @SerializedName("news_src")
    var newsSrc: String = "",

    /**
     * 消息顶部标题
     */
    @SerializedName("src_head")
    var srcHead: String = "",
    /**
     * 新闻类型
     */
    @SerializedName("news_type")
    var newsType: Int = 0,

    /**
     * 发布时间
     */
    @SerializedName("pub_time")
    var pubTime: String = "",
    /**
     * 分享数
     */
    @SerializedName("share_nums")
    var shareNums: Int = 0,
    /**
     * 展示类型
     */
    @SerializedName("show_type")
    var showType: Int = 0,
    /**
     * 新闻副标题
     */
    @SerializedName("sub_title")
    var subTitle: String = "",
    /**
     * 新闻简介
     */
    @SerializedName("summary")
    var summary: String = "",
    /**
     * 新闻标题
     */
    @SerializedName("title")
    var title: String = "",
    /**
     * 查看数量
     */
    @SerializedName("view_nums")
    var viewNums: Int = 0,
    /**
     * 赞数
     */
    @SerializedName("zan_nums")
    var zanNums: Int = 0,
    /**
     * 专题id
     */
    @SerializedName("zt_id")
    var ztId: Int = 0,
    /**
     * 头部专题消息
     */
    @SerializedName("zt_info")
    var ztInfo: NewsZtInfoData? = null,

    /**
     * 是否已赞
     */
    @SerializedName("whether_zan")
    var whetherZan: Boolean = false,
    /**
     * 是否已收藏
     */
    @SerializedName("whether_collection")
    var whetherCollection: Boolean = false,
    /**
     * 关注
     */
    @SerializedName("whether_follow")
    var whetherFollow: Boolean = false
    , var broadcast: DetailsBroadcast? = null
) {
    fun isVideo() = fileType == 1
    // Rebuilt on each read and null unless fileType is 1, so callers must null-check; for example,
    // title "A" with a URL in content yields VideoData titled "A" playing that URL.
    val videoData
        get() = if (isVideo()) VideoData.Builder().title(title).url(content).builder() else null

    fun isDianZan() = whetherZan
    fun isCollect() = whetherCollection
    fun isFollw() = whetherFollow
    fun changDianZan() {
        if (whetherZan) zanNums-- else zanNums++
        zanNums = Math.max(0,zanNums)
        whetherZan = !whetherZan
    }

    // Flips only the flag; no follower count is kept here.
    fun changFollw() {
        whetherFollow = !whetherFollow
    }

    // Flips only the flag and leaves collectionNums unchanged, unlike changDianZan.
    fun changCollect() {
        whetherCollection = !whetherCollection
    }

    // Joins with three spaces, e.g. "10:00   Daily"; empty fields still leave the spaces.
    fun getTimeSrc() = "$pubTime   $newsSrc"
}
