/*
 * Plays back a recorded broadcast. The detail object arrives as an intent extra, its video data is
 * handed to the video player in initView, and the lifecycle callbacks pause, resume and release
 * that player.
 */
package com.jaldaren.jinjihu.module.live.view.activity

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.BaseMvvmActivity
import com.welranor.core.mvvm.IViewModel
import com.welranor.media.video.controller.EasyVideoController
import com.welranor.utils.ui.StatusBarCompat
import com.jaldaren.jinjihu.module.live.R
import com.jaldaren.jinjihu.module.live.mode.javabean.LivePlayDetailsData
import com.jaldaren.jinjihu.module.live.viewmodel.LiveHuifangPlayViewModel
import kotlinx.android.synthetic.main.live_activity_live_huifang_play.*

/**
 * 直播回访播放
 */
@IViewModel(LiveHuifangPlayViewModel::class)
@Route(path = "/live/activity/player/huifang")
class LiveHuifangPlayActivity : BaseMvvmActivity<LiveHuifangPlayViewModel>() {
    // Set only in parseIntent. It stays null if the FLAG_DATA extra is missing, and in that case
    // setDataSource receives null.
    private var playDetails: LivePlayDetailsData? = null
    override fun getLayoutId(): Int = R.layout.live_activity_live_huifang_play
    override fun initView() {
        // The close button is adjusted by StatusBarCompat and triggers ordinary back navigation.
        closeButton.run {
            StatusBarCompat.setTransparentViewMargin(this)
            setOnClickListener { onBackPressed() }
        }
        (videoPlayer.mediaController as EasyVideoController).run {
            StatusBarCompat.setTransparentViewPadding(this)
        }
        videoPlayer.setDataSource(playDetails?.getVideoDatas())
        videoPlayer.start()
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // Casting to a nullable type accepts a missing extra as null, but throws if the extra
        // holds some other type.
        playDetails = intent.getSerializableExtra("FLAG_DATA") as LivePlayDetailsData?
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer.resume()
    }

    override fun isSwipeEnabled(): Boolean = true
}
