/*
 * Plays a live stream described by the view model. When detailsData emits a live room, its play
 * URL is started; a room that is no longer live shows an end dialog that closes the activity. The
 * player is created lazily, so pause, resume or destroy will create it if nothing used it earlier.
 */
package com.jaldaren.jinjihu.module.live.view.activity

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.BaseMvvmActivity
import com.welranor.core.mvvm.IViewModel
import com.welranor.utils.ui.StatusBarCompat
import com.jaldaren.jinjihu.module.live.R
import com.jaldaren.jinjihu.module.live.mode.javabean.LivePlayDetailsData
import com.jaldaren.jinjihu.module.live.utils.JjhLivePlayListener
import com.jaldaren.jinjihu.module.live.utils.LivePlayerUtils
import com.jaldaren.jinjihu.module.live.viewmodel.LivePlayViewModel
import com.tencent.rtmp.TXLivePlayer
import kotlinx.android.synthetic.main.live_activity_live_play.*

/**
 * 直播 播放
 */
@IViewModel(LivePlayViewModel::class)
@Route(path = "/live/activity/player/v1")
class LivePlayActivity : BaseMvvmActivity<LivePlayViewModel>() {
    // createPlayer already installs a JjhLivePlayListener; this replaces it with an anonymous
    // subclass that overrides nothing, so event handling stays the same.
    val livePlayer: TXLivePlayer by lazy { LivePlayerUtils.createPlayer(this, videoView).apply { setPlayListener(object : JjhLivePlayListener(this@LivePlayActivity) {}) } }
    override fun getLayoutId(): Int = R.layout.live_activity_live_play

    override fun initData() {
        super.initData()
        // Each emission is handled on its own: a live value calls startPlay again, and a non-live
        // value shows another end dialog.
        viewModel.detailsData.observe(this, Observer {
            if (it.isLive()) {
                livePlayer.startPlay(it.playUrl, 1)
            } else {
                showEndDialog(it)
            }
        })
    }

    override fun initView() {
        StatusBarCompat.setTransparentViewMargin(contentView)
        closeButton.setOnClickListener { onBackPressed() }
    }

    private fun showEndDialog(data: LivePlayDetailsData) {
        AlertDialog.Builder(this).setMessage("直播已经结束").setPositiveButton("确定", null)
            .setOnDismissListener { finish() }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped before the video view it renders into is destroyed.
        livePlayer.stopPlay(true)
        videoView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        livePlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        livePlayer.resume()
    }

    override fun isSwipeEnabled(): Boolean = true
}
