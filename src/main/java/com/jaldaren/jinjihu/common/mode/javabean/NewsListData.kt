/*
 * Holds one news item whose fields Gson fills by their SerializedName keys, and derives from them
 * what list and banner views display and which detail page a tap opens. fileType drives most of
 * these choices: 1 marks a video, 2 an image set or PDF. imageOne, videoData and jump all branch
 * on it.
 */
package com.jaldaren.jinjihu.common.mode.javabean

import com.welranor.media.video.VideoData
import com.welranor.utils.other.SpannableUtils
import com.google.gson.annotations.SerializedName
import com.jaldaren.jinjihu.common.R
import com.jaldaren.jinjihu.common.adapter.banner.IBannerData
import com.jaldaren.jinjihu.common.utils.db.AppSharedPreUtils
import com.jaldaren.jinjihu.common.utils.extend.formatCountWithSuffix
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import java.io.Serializable

open class NewsListData : IBannerData, Serializable {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("collection_nums")
    var collectNums: Int = 0
    @SerializedName("zt_id")
    var ztId: Int = 0
    @SerializedName("share_nums")
    var shareNums: Int = 0
    @SerializedName("show_type")
    var showType: Int = 0
    @SerializedName("file_type")
    var fileType: Int = 0//1 视频 2 图集或PDF
    @SerializedName("news_type")
    var newsType: Int = 0
    @SerializedName("img_nums")
    var imgNums: Int = 0
    @SerializedName("zan_nums")
    var zanNums: Int = 0
    @SerializedName("view_nums")
    var viewNums: Int = 0

    @SerializedName("title")
    var title: String = ""
    @SerializedName("summary")
    var summary: String = ""
    @SerializedName("head_img")
    var headImg: String = ""
    @SerializedName("news_src")
    var newsSrc: String = ""
    @SerializedName("news_type_name")
    var newsTypeName: String = ""
    @SerializedName("pub_time")
    var pubTime: String = ""
    @SerializedName("src_head")
    var srcHead: String = ""
    @SerializedName("video_url")
    var videoUrl: String = ""
    @SerializedName("sub_title")
    var subTitle: String = ""

    @SerializedName("news_imgs")
    var newsImgs: List<String>? = null
    @SerializedName("tags")
    var tags: List<String>? = null
    val imageOne: String
        get(){
            return if(isVideo()){
                headImg
            }else{
                newsImgs?.getOrNull(0) ?: headImg
            }
        }
    val imageTwo: String
        get(){
            // Returns an empty string when fewer than two images exist, as imageThree does for
            // three.
            return newsImgs?.getOrNull(1) ?: ""
        }
    val imageThree: String
        get(){
            return newsImgs?.getOrNull(2) ?: ""
        }
    /*
    * title显示
    * */
    val hightTitle: CharSequence
        get(){
            // With no keywords the raw title is returned; otherwise the title starts the builder,
            // and each keyword is appended and given the colorPrimary foreground.
            if(keywords.isNullOrEmpty()){
                return title
            }
            val builder = SpannableUtils.getBuilder(title)
            keywords?.forEach {
                builder.append(it)
                builder.setAppend(false)
                builder.setForegroundColorRes(R.color.colorPrimary)
            }
            return builder.create()
        }
    var keywords:List<String>? = null

   fun isVideo(): Boolean{
        return fileType == 1
    }

    fun isImageOrPdf(): Boolean{
        return fileType == 2
    }

    val videoData: VideoData?
        get(){
            return if(isVideo()){
                // Non-video items yield null, so callers must check before playing.
                VideoData.Builder().title(title).url(videoUrl).builder()
            }else{
                null
            }
        }

    override val imageUrl: String get() {
        return imageOne
    }


    fun getSrcMax(max: Int = 8): String{
        // Example: a 10-character source with max 8 gives its first 8 characters plus "..."; 8
        // characters or fewer come back unchanged.
        return if(newsSrc.length > max){
            "${newsSrc.substring(0, max)}..."
        }else{
            newsSrc
        }
    }

    fun getOtherText(type: Int): String{
        // Type 1, 2 or 3 picks the collect, share or like count after the shortened source; any
        // other type gives an empty string.
        return when(type){
            1 ->getSrcMax() + "   " + collectNums.formatCountWithSuffix() +"人收藏了"
            2 ->getSrcMax() + "   " + shareNums.formatCountWithSuffix() +"人分享了"
            3 ->getSrcMax() + "   " + zanNums.formatCountWithSuffix() +"人点赞了"
            else-> ""
        }
    }

    fun getSrcTime(max: Int = 8): String{
        return getSrcMax(max) + "   " + pubTime
    }

    /**
     * Read state comes from AppSharedPreUtils, keyed by this item's id.
     */
    val isNewsRead: Boolean get() = AppSharedPreUtils.isLoginFlagSet(id)

    fun haveZt(): Boolean{//是否存在子专题
        // A ztId of -1 counts as having a sub-topic but not a topic list, so jump treats it like a
        // plain article.
        return ztId > 0 || ztId == -1
    }

    fun haveZtList(): Boolean{//是否存在专题列表信息
       return ztId > 0
    }

   fun jump() {
        // showType 20 is checked first, so it wins even over video or image types; only items that
        // match none of the three open the topic or the article page.
        if(showType == 20){//美景
            RouterJump.openMeijingDetails(id)
        }else if(isVideo()){
            RouterJump.openVideoDetails(id)
        }else if(isImageOrPdf()) {
            RouterJump.openImageOrPdfDetails(id)
        }else{
            if(haveZtList()){
                RouterJump.openSubjectDetails(ztId)
            } else{
                RouterJump.openTuwenDetails(id)
            }
        }
    }


}
