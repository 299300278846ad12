/*
 * Runs a broadcaster's session. Once camera and microphone permissions are granted, the camera
 * preview starts and a start fragment is shown. When that fragment sends flag 0 with a non-empty
 * title, it is swapped for the push fragment and the view model creates the room. The room
 * published in roomData then has its licence registered and pushing started. Flag 1 switches
 * cameras. Destroying the activity closes the room and stops both pushing and the preview.
 */
package com.jaldaren.jinjihu.module.live.view.activity

import android.Manifest
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.BaseMvvmActivity
import com.welranor.core.mvvm.IViewModel
import com.welranor.utils.ui.SuperToast
import com.jaldaren.jinjihu.libcore.libarouter.RouterUtils
import com.jaldaren.jinjihu.libcore.utils.extend.requestPermission
import com.jaldaren.jinjihu.module.live.R
import com.jaldaren.jinjihu.module.live.utils.LivePushUtils
import com.jaldaren.jinjihu.module.live.viewmodel.LivePusherViewModel
import com.tencent.rtmp.TXLivePusher
import kotlinx.android.synthetic.main.live_activity_live_pusher.*

/**
 * 直播 推流
 */
@IViewModel(LivePusherViewModel::class)
@Route(path = "/live/activity/pusher/v1")
class LivePusherActivity : BaseMvvmActivity<LivePusherViewModel>() {

    // Created on first access, which is normally the camera preview after permissions are granted.
    val livePusher: TXLivePusher by lazy { LivePushUtils.createPusher(this) }

    override fun getLayoutId(): Int = R.layout.live_activity_live_pusher

    override fun initData() {
        super.initData()
        // The observed value is ignored; startPushing rereads roomData.value and skips a null
        // value.
        viewModel.roomData.observe(this, Observer { startPushing() })
    }

    private fun startPushing() {
        viewModel.roomData.value?.let {
            LivePushUtils.setLicence2(it.licenceURL, it.liveKey)
            // The start fails only when startPusher returns -5, and that finishes the activity;
            // any other result shows a toast that the broadcast has begun.
            if (!LivePushUtils.startLive(livePusher, it)) {
                finish()
            } else {
                SuperToast.showInfoMessage("直播开始")
            }
        }
    }

    override fun initView() {
        requestPermission(
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                denied = { SuperToast.create("获取权限失败").showWarning();finish() }
        ) {
            livePusher.startCameraPreview(pusherView)
            // commitNow adds the fragment synchronously, so it is attached before this block
            // returns.
            supportFragmentManager.beginTransaction().add(R.id.fragment, RouterUtils.getFragment("/live/fragment/push/start"))
                    .commitNow()
        }

    }

    override fun onFragmentMessage(flag: Int, data: Bundle?) {
        super.onFragmentMessage(flag, data)
        // Flag 0 carries a title. An absent or empty title is ignored, which leaves the start
        // fragment in place and creates no room.
        if (flag == 0) {
            data?.getString("FLAG_TITLE")
                    ?.takeIf { it.isNotEmpty() }?.apply {
                supportFragmentManager.beginTransaction().replace(R.id.fragment, RouterUtils.getFragment("/live/fragment/push"))
                        .commitNow()
                // Here this is the title string, handed to the view model to create the room that
                // later arrives in roomData.
                viewModel.createPush(this)
            }
        } else if (flag == 1) {
            livePusher.switchCamera()
        }
    }

    override fun onBackPressed() {
        // Only the positive button runs the normal back behaviour. The negative button just
        // dismisses the dialog, and streaming continues.
        AlertDialog.Builder(this).setMessage("确认退出直播吗？").setPositiveButton("残忍退出") { _, _ -> super@LivePusherActivity.onBackPressed() }.setNegativeButton("继续直播", null).show()
    }

    override fun onDestroy() {
        viewModel.closeRoom()
        super.onDestroy()
        livePusher.stopPusher()
        livePusher.stopCameraPreview(true)
    }

    override fun isSwipeEnabled(): Boolean = true
}
