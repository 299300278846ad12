/*
 * Shows a text-and-image news detail page. The view model's detailData feeds the recycler helper,
 * the bottom bar and an optional text-to-speech toolbar action. The play action is removed on
 * every update and added back only when the item carries broadcast data whose state is true.
 * Pressing it speaks the helper's shareText through BiaoBeiUtils, or pauses it, and updateTtsState
 * keeps the action's stored state and icon in step. Lifecycle callbacks pause speech in onPause,
 * call play in onResume and release it in onDestroy. Turning to landscape records the list's first
 * visible item and its pixel offset, and turning back to portrait restores them.
 */
package com.jaldaren.jinjihu.module.main.view.activity

import android.content.res.Configuration

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.listener.DefaultLoadSwitchClick
import com.welranor.core.mvvm.BaseMvvmActivity
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.supertoobar.Action
import com.welranor.supertoobar.ImageAction
import com.welranor.xrecycleview.RecyclerViewExtend
import com.jaldaren.jinjihu.common.mode.javabean.NewsDetailsData
import com.jaldaren.jinjihu.common.utils.sdk.BiaoBeiUtils
import com.jaldaren.jinjihu.common.widget.other.DetailsBottomView
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.helper.NewsDetailsTuwenHelper
import com.jaldaren.jinjihu.module.main.viewmodel.NewsDetailsTuwenViewModel

@IViewModel(NewsDetailsTuwenViewModel::class)
@Route(path = "/home/activity/news/details/tuwen")
class NewsDetailsTuwenActivity : BaseMvvmActivity<NewsDetailsTuwenViewModel>() {
    /**
     * Built on first use from the layout's recycleView, so it must not be read before the content
     * view exists. It is also registered as a lifecycle observer in setupViews.
     */
    val adapter by lazy {
        NewsDetailsTuwenHelper(findViewById<RecyclerViewExtend>(R.id.recycleView))
    }

    /*滚动位置*/
    private var scrollPosition = 0
    /**
     * Filled only on a switch to landscape, and reset to 0 once the return to portrait has applied
     * it.
     */
    private var scrollOffset = 0

    /*播放按钮*/
    val playAction by lazy {
        // Starts in the stop state with the not-playing icon, and is shown only while the current
        // detail allows broadcast.
        ImageAction(toolBar, R.mipmap.main_icon_tuwen_tts_play_no).apply {
            setState(STATE_KEY_TTS, STATE_TTS_STOP)
            build()
        }
    }

    /*语音播报封装*/
    val xunfeiSdkUtils by lazy {
        BiaoBeiUtils()
    }

    override fun getLayoutId(): Int = R.layout.main_activity_newsdetailstuwen

    override fun initData() {
        super.initData()
        getViewModel().detailData.observe(this, Observer<NewsDetailsData> {
            // Removing first keeps the action from being added twice when detailData emits again.
            toolBar.removeAction(playAction)
            /*语音播放*/
            it.data.broadcast?.takeIf { broadcastData ->
                broadcastData.state
            }?.let { broadcastData ->
                xunfeiSdkUtils.detailsBroadcast = broadcastData
                toolBar.addAction(playAction)
            }
            findViewById<DetailsBottomView>(R.id.bottomView).bindData(it.data)
            adapter.showDetails(it)
            // If showDetails leaves the helper's adapter with no sub-adapters, the page switches
            // to the empty state.
            if (adapter.adapter.adaptersCount == 0) {
                showEmpty()
            }
        })
    }

    override fun setupViews() {
        toolBar.setBack(this)
        toolBar.addStatusBarPadding()
        statusBarCompat.setStatusDarkColor()
        toolBar.setOnActionClickListener { _: Int, action: Action ->
            if (action == playAction) {
                // A null or empty shareText leaves the state at stop, so the press does nothing.
                if (playAction.getState(STATE_KEY_TTS) == STATE_TTS_STOP) {
                    // 创建播放资源
                    adapter.shareText?.takeIf { it.isNotEmpty() }?.let { text ->
                        xunfeiSdkUtils.speak(text) {
                            // Completion callback: once speaking ends, the icon returns to the
                            // not-playing image.
                            updateTtsState(STATE_TTS_STOP)
                        }
                        updateTtsState(STATE_TTS_PLAY)
                    }
                } else {
                    // Any state other than stop counts as playing, so this press pauses.
                    xunfeiSdkUtils.pause()
                    updateTtsState(STATE_TTS_STOP)
                }
            }
        }
        findViewById<DetailsBottomView>(R.id.bottomView).onTextSizeChang = {
            adapter.webViewAdapter?.setTextZoom(it)
        }
        // The helper receives this activity's lifecycle events from here on.
        lifecycle.addObserver(adapter)
    }

    override fun refreshAdapter() {
        adapter.resetAdapter()
    }

    /**
     * Stores the state on the action and picks the icon: PLAY shows the playing image, and any
     * other value shows the not-playing one.
     */
    fun updateTtsState(state: Int) {
        playAction.setState(STATE_KEY_TTS, state)
        playAction.setImageResource(
            if (state == STATE_TTS_PLAY) {
                R.mipmap.main_icon_tuwen_tts_play
            } else {
                R.mipmap.main_icon_tuwen_tts_play_no
            }
        )
    }

    override fun onBackPressed() {
        // The web view content gets the first chance at the back press. A null web adapter or a
        // false result falls through to the default handling.
        if (adapter.webViewAdapter?.handleBackPressed() != true) {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 屏幕横竖屏改变
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // 竖屏
                adapter.layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset)
                scrollPosition = 0
                scrollOffset = 0
            }

            // The position and offset saved here are what the portrait branch later restores. The
            // offset is the first item's top in pixels, or 0 if its view is not found.
            Configuration.ORIENTATION_LANDSCAPE -> {
                // 横屏
                scrollPosition = adapter.layoutManager.findFirstVisibleItemPosition()
                val firstVisibleItemView = adapter.layoutManager.findViewByPosition(scrollPosition)
                scrollOffset = firstVisibleItemView?.top ?: 0
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放语音资源
        xunfeiSdkUtils.release()
    }

    override fun onPause() {
        super.onPause()
        // 暂停语音
        xunfeiSdkUtils.pause()
        // Resets the icon so the next press starts speaking again rather than pausing.
        updateTtsState(STATE_TTS_STOP)
    }

    override fun onResume() {
        super.onResume()
        // 恢复语音
        xunfeiSdkUtils.play()
    }

    override fun onErrorRetry(data: ContextData?) {
        DefaultLoadSwitchClick.onErrorClick(this, data)
        // Reloads the detail after the load switch has handled the error click.
        getViewModel().loadDetail(true)
    }

    override fun isSwipeEnabled(): Boolean {
        return true
    }

    companion object {
        private const val STATE_KEY_TTS = 1
        private const val STATE_TTS_PLAY = 2
        private const val STATE_TTS_STOP = 1
    }
}
