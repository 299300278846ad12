/*
 * Holds one live list entry parsed by Gson from snake_case keys, with empty-string or 1F defaults.
 * jump turns a tap into navigation. It asks ApiLive for the entry's details, then opens the live
 * room or the playback page, or shows a message.
 */
package com.jaldaren.jinjihu.module.live.mode.javabean

import com.welranor.utils.ui.ActivityManager
import com.welranor.utils.ui.SuperToast
import com.google.gson.annotations.SerializedName
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.libcore.utils.extend.toast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.live.mode.ApiLive

/**
 *  直播列表数据
 */
data class LiveListData(
    //主播头像
    @SerializedName("anchor_img") var anchorImg: String = "",
    //封面图片
    @SerializedName("cover_img") var coverImg: String = "",
    //封面图片长宽比
    @SerializedName("cover_img_size") var coverImgSize: Float = 1F,
    //回放状态
    @SerializedName("huifang_status") var huifangStatus: String = "",
    //封面图标
    @SerializedName("live_icon") var liveIcon: String = "",
    //直播间ID
    @SerializedName("live_id") var liveId: String = "",
    //直播主题
    @SerializedName("live_title") var liveTitle: String = "",
    //主播昵称
    @SerializedName("nickname") var nickname: String = "",
    //直播状态
    @SerializedName("status") var status: String = "",
    //直播状态名字
    @SerializedName("status_name") var statusName: String = "",
    //主播id
    @SerializedName("uid") var uid: String = ""
) {
    fun jump() {
        // The handle is bound to whichever activity is on top when jump is called.
        ApiLive.instance.getLiveInfo(HttpCallbackHandle.create(ActivityManager.getTopActivity()), liveId) {
            if (it.isSucceed) {
                // Live is checked first, so details that report both live and replay open the live
                // room.
                if (it.data.isLive()) {
                    RouterJump.openLive(data = it.data)
                } else if (it.data.isHuifang()) {
                    RouterJump.openPlayback(it.data)
                } else {
                    // Reached when the details report neither live nor replay, meaning the stream
                    // has ended.
                    SuperToast.showInfoMessage("直播已经结束")
                }
            } else {
                it.toast()
            }
        }
    }
}
