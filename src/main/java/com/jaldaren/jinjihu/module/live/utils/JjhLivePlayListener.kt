/*
 * Turns live-player SDK events into UI reactions: every event is logged, and a stream that ends or
 * loses its network connection shows a dialog saying the broadcast has ended.
 */
package com.jaldaren.jinjihu.module.live.utils

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.welranor.core.activity.BaseActivity
import com.welranor.utils.other.LogUtils
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants

open class JjhLivePlayListener(val activity: BaseActivity) : ITXLivePlayListener {

    override fun onPlayEvent(event: Int, param: Bundle?) {
        LogUtils.info("onPlayEvent   event = $event")
        when (event) {
            2012 -> {
                if (param != null) {
                    String(param.getByteArray(TXLiveConstants.EVT_GET_MSG)!!)
                }
            }
            // Both codes lead to the same dialog. The button has a null handler, so the activity
            // finishes only through the dismiss listener, which runs however the dialog is closed.
            TXLiveConstants.PLAY_EVT_PLAY_END, TXLiveConstants.PLAY_ERR_NET_DISCONNECT -> {
                AlertDialog.Builder(activity).setMessage("直播已经结束").setPositiveButton("退出", null)
                    .setOnDismissListener { activity.finish() }.show()

            }
        }
    }

    override fun onNetStatus(status: Bundle?) {

    }

}
