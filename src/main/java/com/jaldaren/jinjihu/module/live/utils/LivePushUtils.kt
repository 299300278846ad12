/*
 * Sets up and starts the broadcaster's stream. createPusher builds a pusher with a listener, a
 * config and a video quality, and startLive begins pushing to the room's URL. LivePusherActivity
 * registers the room's licence through setLicence2 before calling startLive, and a -5 result from
 * startPusher is reported as a licence error.
 */
package com.jaldaren.jinjihu.module.live.utils

import com.welranor.core.activity.BaseActivity
import com.welranor.utils.AppUtils
import com.welranor.utils.ui.SuperToast
import com.jaldaren.jinjihu.module.live.mode.javabean.LiveRoomData
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXLivePushConfig
import com.tencent.rtmp.TXLivePusher

object LivePushUtils {
    /**
     * 动态获取License授权
     */
    fun setLicence2(licenceUrl: String?, key: String?) {
        // Both values are required; if either is null, no licence is registered.
        if (licenceUrl != null && key != null) {
            TXLiveBase.getInstance().setLicence(AppUtils.getApp(), licenceUrl, key)
        }
    }


    fun createPusher(activity: BaseActivity): TXLivePusher {
        setLicence2(null, null)
        val mLivePushConfig = TXLivePushConfig()
        val livePusher = TXLivePusher(AppUtils.getApp())
        livePusher.setPushListener(JjhLivePushListener(activity))
        livePusher.setConfig(mLivePushConfig)
        livePusher.setVideoQuality(3, true, false)
        return livePusher
    }

    /**
     * 开始直播
     */
    fun startLive(livePusher: TXLivePusher, data: LiveRoomData): Boolean {
        // 开始推流
        val result = livePusher.startPusher(data.pushUrl)
        // Only -5 counts as failure here; any other return value, including other negative codes,
        // yields true.
        if (result == -5) {
            SuperToast.showErrorMessage("license 错误")
            return false
        }
        return true
    }
}
