/*
 * Handles pusher SDK events, logging each one. A camera-open failure or any of the other listed
 * error codes shows a "push failed" dialog that finishes the activity when it is dismissed. Event
 * 1101 only shows a toast asking the user to switch networks.
 */
package com.jaldaren.jinjihu.module.live.utils

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.welranor.core.activity.BaseActivity
import com.welranor.utils.other.LogUtils
import com.welranor.utils.ui.SuperToast
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLiveConstants

class JjhLivePushListener(val activity: BaseActivity) : ITXLivePushListener {

    override fun onPushEvent(event: Int, param: Bundle?) {
        LogUtils.info("onPushEvent   event = $event")
        when (event) {
            TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL, -1302, -1313, -1307 -> {
                AlertDialog.Builder(activity).setMessage("推流失败").setPositiveButton("退出", null)
                    .setOnDismissListener { activity.finish() }.show()
            }
            1101 -> SuperToast.showInfoMessage("当前网络很糟糕，请切换网络")
        }
    }

    override fun onNetStatus(status: Bundle?) {

    }

}
