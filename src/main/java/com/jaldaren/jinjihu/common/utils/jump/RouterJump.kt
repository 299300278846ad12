/*
 * Opens pages through ARouter paths from the current top activity; each method picks a path and
 * fills the extras that page reads, and several only forward to another method. Keys such as
 * FLAG_ID, FLAG_DATA and FLAG_POSITION must match what each target page reads.
 */
package com.jaldaren.jinjihu.common.utils.jump

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.welranor.media.video.VideoData
import com.welranor.utils.ui.ActivityManager
import com.jaldaren.jinjihu.common.mode.javabean.ImageData
import com.jaldaren.jinjihu.libcore.javabean.HttpPageResult
import com.jaldaren.jinjihu.libcore.javabean.KeyAndValus
import com.jaldaren.jinjihu.module.live.mode.javabean.LivePlayDetailsData
import java.util.ArrayList

/**
 * 页面跳转：每个方法打开一个路由，并带上目标页面读取的参数
 */
object RouterJump {
    /**
     * Builds the postcard, applies the extras block to it and navigates with the top activity as
     * context; the default block adds nothing.
     */
    private fun go(path: String, extras: Postcard.() -> Unit = {}) {
        ARouter.getInstance().build(path).apply(extras).navigation(ActivityManager.getTopActivity())
    }

    fun openTuwenDetails(id: Int) = go("/home/activity/news/details/tuwen") { withInt("FLAG_ID", id) }

    fun openMeijingDetails(id: Int) = go("/home/activity/meijing/details") { withInt("FLAG_ID", id) }

    fun openVideoDetails(id: Int, videoData: VideoData? = null) = go("/home/activity/news/details/video") {
        withInt("FLAG_ID", id)
        withSerializable("FLAG_DATA", videoData)
    }

    /**
     * Image and PDF details share the image page, opened without a page result.
     */
    fun openImageOrPdfDetails(id: Int) = openImageDetails(id)

    fun openImageDetails(id: Int, pageResult: HttpPageResult<*>? = null) = go("/home/activity/news/details/image") {
        withInt("FLAG_ID", id)
        withSerializable("FLAG_DATA", pageResult)
    }

    fun openSubjectDetails(id: Int) = go("/home/activity/subject/details") { withInt("FLAG_ID", id) }

    fun openSectionMore() = go("/home/activity/subject/list")

    fun openH5(url: String) = go("/other/activity/web") { withString("FLAG_URL", url) }

    /**
     * ImageLockActivity reads FLAG_DATA as its images and FLAG_POSITION as its start page;
     * FLAG_BOOLEAN is only passed along.
     */
    fun openImageLock(index: Int, images: ArrayList<ImageData>, flag: Boolean) = go("/home/activity/image/lock") {
        withInt("FLAG_POSITION", index)
        withParcelableArrayList("FLAG_DATA", images)
        withBoolean("FLAG_BOOLEAN", flag)
    }

    /**
     * SucCodeActivity hands all its extras, FLAG_BACK included, to the succode fragment.
     */
    fun openSuccodeFragment() = go("/home/activity/succode") { withBoolean("FLAG_BACK", true) }

    fun openLive(data: LivePlayDetailsData) = go("/live/activity/player/v1") { withSerializable("FLAG_DATA", data) }

    /**
     * Live and playback pages take the same data type under FLAG_DATA and differ only by path.
     */
    fun openPlayback(data: LivePlayDetailsData) = go("/live/activity/player/huifang") { withSerializable("FLAG_DATA", data) }

    fun openPusher() = go("/live/activity/pusher/v1")

    fun openSearch() = go("/home/activity/search")

    fun openMain(index: Int) = go("/home/activity/main") { withInt("FLAG_INDEX", index) }

    fun openLogin() = go("/login/activity/main")

    fun openBindPhone(id: String) = go("/login/activity/bind_phone") { withString("FLAG_ID", id) }

    /**
     * Opens the same bind-phone page as openBindPhone, but without FLAG_ID.
     */
    fun openUpdatePhone() = go("/login/activity/bind_phone")

    fun openSelectLike(isFirst: Boolean) = go("/user/activity/selectlike") { withBoolean("FLAG_LIKE_FIRST", isFirst) }

    fun openPolicyService() = go("/home/activity/zhengwu/prolicy_service")

    fun openPolicyServiceNext(id: Int, title: String) = go("/home/activity/zhengwu/prolicy_service/next") {
        withInt("FLAG_ID", id)
        withString("FLAG_TITLE", title)
    }

    fun openTouzhiNewsList(id: Int) = go("/home/activity/touzhi/news/list") { withInt("FLAG_ID", id) }

    fun openFunArea(id: Int) = go("/home/activity/funarea") { withInt("FLAG_ID", id) }

    fun openZhengwuNewsList(id: Int) = go("/home/activity/zhengwu/news/list") { withInt("FLAG_ID", id) }

    fun openHotAll(title: String) = go("/home/activity/find/hot_all") { withString("FLAG_TITLE", title) }

    fun openFindDetails(id: Int, title: String, items: List<KeyAndValus>? = null, position: Int = 0) =
        go("/home/activity/news/list") {
            withInt("FLAG_ID", id)
            withString("FLAG_TITLE", title)
            // The list is copied into an ArrayList for withParcelableArrayList; null items stay
            // null.
            withParcelableArrayList("FLAG_DATA", items?.let { ArrayList(it) })
            withInt("FLAG_POSITION", position)
        }

    fun jumpFindDetails(id: Int, title: String) = openFindDetails(id, title)

    fun openJiedao(id: Int) = go("/home/activity/shenghuo/jiedao") { withInt("FLAG_ID", id) }

    fun openNewsListByTime() = go("/home/activity/news/list/time")

    fun openIdCard() = go("/user/activity/idcard")

    fun openMyMessage() = go("/user/activity/mymessage")

    fun openMyCollect() = go("/user/activity/mycollect") { withBoolean("FLAG_IS_HISTORY", false) }

    /**
     * Collections and history share one page, told apart by FLAG_IS_HISTORY.
     */
    fun openMyCollectHistory() = go("/user/activity/mycollect") { withBoolean("FLAG_IS_HISTORY", true) }

    fun openTestMain() = go("/test/activity/main")

    fun openLaunch() = go("/other/activity/launch")
}
