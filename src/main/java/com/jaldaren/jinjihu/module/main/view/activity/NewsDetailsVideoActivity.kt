/*
 * Plays a news video at the top of the page and lists recommended news below it, with a header
 * view and a bottom bar bound from the view model's detailsLiveData. A VideoData passed in the
 * intent under FLAG_DATA is started in setupViews, or resumed when EasyMediaManager already holds
 * the same url. When none is passed, the video from the loaded detail is started instead, with the
 * head image as its cover. backPressed and videoData together decide in onPause and onDestroy
 * whether the player is paused and released, so leaving by back press a page that received a video
 * skips both. onResume resumes this page's player when its url matches the global current
 * player's.
 */
package com.jaldaren.jinjihu.module.main.view.activity

import android.content.Intent
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.listener.DefaultLoadSwitchClick
import com.welranor.core.mvvm.BaseMvvmActivity
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.media.video.EasyMediaManager
import com.welranor.media.video.EasyVideoPlayerManager
import com.welranor.media.video.VideoData
import com.welranor.media.video.VideoScreenUtils
import com.welranor.media.video.controller.EasyControllerViewHolder
import com.welranor.media.video.controller.EasyVideoController
import com.welranor.media.video.view.EasyVideoPlayer
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.other.LogUtils
import com.welranor.utils.ui.ResUtils
import com.welranor.utils.ui.SuperToast
import com.welranor.xrecycleview.RecyclerViewExtend
import com.jaldaren.jinjihu.common.mode.javabean.NewsDetailsData
import com.jaldaren.jinjihu.common.utils.extend.of
import com.jaldaren.jinjihu.common.widget.other.DetailsBottomView
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.other.NewsRecommendAdapter
import com.jaldaren.jinjihu.module.main.viewmodel.NewsDetailsVideoViewModel
import com.jaldaren.jinjihu.module.main.widget.DetailsVideoHeaderView

@IViewModel(NewsDetailsVideoViewModel::class)
@Route(path = "/home/activity/news/details/video")
class NewsDetailsVideoActivity : BaseMvvmActivity<NewsDetailsVideoViewModel>() {
    /**
     * Built with this activity and null; its data is replaced whenever the detail updates.
     */
    val adapter by lazy {
        NewsRecommendAdapter(this, null)
    }
    /**
     * Full-width header whose height follows its content; it is added to the recycler and rebound
     * on each detail update.
     */
    val headerView by lazy {
        DetailsVideoHeaderView(this).apply {
            layoutParams = RecyclerView.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT,
            )
        }
    }

    /*视频播放地址*/
    var videoData: VideoData? = null
        private set
    /**
     * Set in onBackPressed only when the press actually leaves the page, not when it only exits
     * full screen.
     */
    private var backPressed = false
    override fun getLayoutId(): Int = R.layout.main_activity_news_details_video

    override fun getStatusBarColor() = ResUtils.getColor(R.color.black)

    override fun initData() {
        super.initData()
        getViewModel().detailsLiveData.observe(this, Observer<NewsDetailsData> {
                // An item that is no video (null videoData), or a video with a null or empty url,
                // shows the "视频无效" toast.
                it.data.videoData?.takeIf { video -> !video.url.isNullOrEmpty() }?.let { video ->
                    if (videoData == null) {
                        // 没有传入视频时，用头图做封面
                        if (it.data.headImg?.isNotEmpty() == true) {
                            // Reached only when no video came in the intent, because a passed-in
                            // video was already handled in setupViews and the detail's video is
                            // ignored then. A non-empty head image becomes a center-cropped cover.
                            findViewById<EasyVideoPlayer>(R.id.mediaPlay).mediaController.thumbImageView.scaleType =
                                    ImageView.ScaleType.CENTER_CROP
                            findViewById<EasyVideoPlayer>(R.id.mediaPlay).mediaController.thumbImageView.of(it.data.headImg, 4f)
                        }
                        // setDataSource comes before start, the same order setupViews uses.
                        findViewById<EasyVideoPlayer>(R.id.mediaPlay).setDataSource(video)
                        findViewById<EasyVideoPlayer>(R.id.mediaPlay).start()
                    }
                } ?: SuperToast.showErrorMessage("视频无效")
            findViewById<DetailsBottomView>(R.id.bottomView).bindData(it.data)
            // addHeaderView runs on every emission of detailsLiveData.
            findViewById<RecyclerViewExtend>(R.id.recycleView).addHeaderView(headerView)
            headerView.bindData(it.data)
            // replaceData followed by notifyDataSetChanged redraws the whole recommendation list.
            adapter.replaceData(it.recommendList)
            adapter.notifyDataSetChanged()
        })
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // Null when the extra is missing, which the nullable cast accepts.
        videoData = intent.getSerializableExtra("FLAG_DATA") as VideoData?
    }

    override fun setupViews() {
        statusBarCompat.setStatusLightColor()
        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
        // The layout manager is set before the adapter is attached.
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(this@NewsDetailsVideoActivity)
        findViewById<RecyclerViewExtend>(R.id.recycleView).adapter = adapter
        ((findViewById<EasyVideoPlayer>(R.id.mediaPlay).mediaController as EasyVideoController).controllerViewHolder as EasyControllerViewHolder).setTitlePaddingStart(
                DimensUtils.dip2px(45f)
        )

        // 首次进来
        LogUtils.info(videoData?.url ?: "")
        LogUtils.info(EasyMediaManager.getCurrentData()?.url ?: "")
        // Nothing happens here when no video was passed; the detail response then supplies the
        // video in initData.
        videoData?.let {
            // A matching url in EasyMediaManager skips setDataSource and calls resume() on the player
            // instead.
            if (EasyMediaManager.getCurrentData()?.equalsUrl(it) == true) {
                // 当前播放的视频地址和内容正好video是一样的，就是无缝切换状态
                VideoScreenUtils.attach(findViewById(R.id.mediaPlay))
                // 直接从上一个播放点继续开始播放即可
                findViewById<EasyVideoPlayer>(R.id.mediaPlay).resume()
            } else {
                findViewById<EasyVideoPlayer>(R.id.mediaPlay).setDataSource(it)
                findViewById<EasyVideoPlayer>(R.id.mediaPlay).start()
            }
        }
    }

    override fun refreshAdapter() {
        // Delegates a refresh to the recommendation adapter with true.
        adapter.refresh(true)
    }

    /**
     * 返回
     */
    override fun onBackPressed() {
        // 全屏
        if (VideoScreenUtils.onBackPressed()) {
            // 只是全屏，还没释放资源
        } else {
            // Marks a real exit so that onPause and onDestroy can leave a passed-in video's player
            // alone.
            backPressed = true
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is skipped only after a back press with a passed-in video. Every other exit
        // calls release().
        if (!backPressed || videoData == null) {
            findViewById<EasyVideoPlayer>(R.id.mediaPlay).release()
        }
    }

    override fun onPause() {
        super.onPause()
        // Same condition as in onDestroy: a page that received a video and is leaving by back
        // press does not pause it.
        if (!backPressed || videoData == null) {
            // 暂停视频播放
            findViewById<EasyVideoPlayer>(R.id.mediaPlay).pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // 上次周期的视频继续播放
        if (EasyVideoPlayerManager.getCurrentPlayer()?.currentData?.equalsUrl(videoData) == true) {
            findViewById<EasyVideoPlayer>(R.id.mediaPlay).resume()
        } else if (findViewById<EasyVideoPlayer>(R.id.mediaPlay).currentData?.equalsUrl(EasyVideoPlayerManager.getCurrentPlayer()?.currentData) == true) {
            findViewById<EasyVideoPlayer>(R.id.mediaPlay).resume()
        }
    }

    override fun onErrorRetry(data: ContextData?) {
        DefaultLoadSwitchClick.onErrorClick(this, data)
        // Reloads the page data after the load switch has handled the error click.
        getViewModel().loadData(true)
    }
}
