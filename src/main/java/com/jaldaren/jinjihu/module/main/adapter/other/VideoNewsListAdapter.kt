/*
 * Shows video news rows, each with an embedded EasyVideoPlayer whose source and thumbnail are set
 * on every bind. The first row ever bound starts playing on its own. After that, each time
 * scrolling settles, the scroll listener starts the first visible row whose player top is not
 * above the list. The listener's currentPosition keeps the row already chosen from being
 * restarted. A click records the row's position before opening the details screen, so that
 * ON_RESUME can reattach that row's player. The lifecycle methods pause, resume and release
 * playback through VideoUtils.
 */
package com.jaldaren.jinjihu.module.main.adapter.other

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.media.video.EasyVideoPlayerManager
import com.welranor.media.video.VideoScreenUtils
import com.welranor.media.video.VideoUtils
import com.welranor.media.video.view.EasyVideoPlayer
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.common.utils.extend.bindImgUrl
import com.jaldaren.jinjihu.common.utils.extend.setCornerImgUrl
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.R

class VideoNewsListAdapter(context: Context, datas: List<NewsListData>?) : SingAdapter<NewsListData>(context, datas) {

    private val cornerRadius = 4f
    /**
     * Position of the row whose details were opened, or -1 when none. It is set on click and
     * cleared once onResume reattaches that row's player.
     */
    private var playingPosition = -1


    private val  layoutHelper = LinearLayoutHelper()

    init {
        setLayoutHelper(layoutHelper)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_item_news_list_video
    }

    override fun convert(holder: ViewHolder, item: NewsListData) {
        holder.setText(R.id.titleTv, item.title)
        holder.setText(R.id.srcNameTv, item.newsTypeName)
        val headerImg = holder.getImageView(R.id.headerImg)
        headerImg.bindImgUrl(item.srcHead)
        // Rows are recycled, so the player's data source and thumbnail are reset on every bind.
        val videoPlay = holder.getView<EasyVideoPlayer>(R.id.videoPlay)
        videoPlay.mediaController.setOnlyFullShowTitle(true)
        videoPlay.setDataSource(item.videoUrl, item.title)
        val thumbImage = videoPlay.mediaController.thumbImageView
        thumbImage.scaleType = ImageView.ScaleType.CENTER_CROP
        videoPlay.mediaController.thumbImageView.setCornerImgUrl(item.imageOne, cornerRadius)
        // autoPlayed is never reset in the shown code, so only the first bind in this adapter's
        // lifetime auto-starts a video. refresh does not reset it.
        if (!autoPlayed) {
            autoPlayed = true
            videoPlay.start()
            // Marks this row as current so the next idle scroll does not start it again.
            scrollListener.currentPosition = holder.layoutPosition
        }

    }


    private var autoPlayed = false

    override fun onItemClick(viewType: Int, parent: ViewGroup?, view: View?, item: NewsListData, position: Int) {
        super.onItemClick(viewType, parent, view, item, position)
        // The offset from getPositionOffset() is added so this position matches the one onResume looks up with
        // findViewHolderForLayoutPosition.
        playingPosition = position + getPositionOffset()
        scrollListener.currentPosition = playingPosition
        RouterJump.openVideoDetails(item.id, item.videoData)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // One shared listener instance is added each time the adapter attaches to a RecyclerView.
        recyclerView.addOnScrollListener(scrollListener)
    }

    val scrollListener by lazy {
        MyOnScrollListener(this)
    }

    class MyOnScrollListener(adapter: VideoNewsListAdapter) : RecyclerView.OnScrollListener() {
        var currentPosition = -1

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Playback is only chosen once the list stops scrolling, not during flings or drags.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val count = recyclerView.childCount
            var i = 0
            // Children are checked in child index order, and the loop stops at the first one that
            // passes the visibility test.
            while (i < count) {
                val child = recyclerView.getChildAt(i)
                val holder = recyclerView.getChildViewHolder(child) as ViewHolder?
                val videoPlay = holder?.getView<EasyVideoPlayer>(R.id.videoPlay)
                if (holder != null) {
                    // A row is skipped when child.top + videoPlay.top < 0, meaning the player's
                    // top is scrolled above the list. For example, child.top -120 with
                    // videoPlay.top 80 is skipped, while child.top -50 qualifies. With no player,
                    // any row whose top is above the list is skipped.
                    if (child.top < -(videoPlay?.top ?: 0)) {
                        // 不在需要播放的范围
                    } else {
                        // If the first qualifying row is already current, nothing changes, and the
                        // break below still ends the search.
                        if (holder.layoutPosition >= 0 && holder.layoutPosition != currentPosition) {
                            currentPosition = holder.layoutPosition
                            // 正在播放的view
                            val manager = EasyVideoPlayerManager.getCurrentPlayer()
                            // currentPosition has already been updated. If the global player is
                            // already playing this row's URL, the search ends without restarting
                            // it.
                            if (manager?.currentData?.equalsUrl(videoPlay?.currentData) == true) {
                                break
                            }
                            videoPlay?.start()
                        }
                        break
                    }
                }
                i++
            }
        }
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The click stored position + getPositionOffset(), so the lookup uses the same layout
        // position. If a holder and its player are found, the player is attached and the marker
        // cleared. Otherwise playback is resumed through VideoUtils.
        val viewHolder: ViewHolder? = recyclerView.findViewHolderForLayoutPosition(playingPosition) as ViewHolder?
        viewHolder?.getView<EasyVideoPlayer>(R.id.videoPlay)?.let { videoPlayer ->
            VideoScreenUtils.attach(videoPlayer)
            playingPosition = -1
        } ?: VideoUtils.resume()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        VideoUtils.pause()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        VideoUtils.release()
    }

    override fun refresh(isEmpty: Boolean) {
        super.refresh(isEmpty)
        // Clearing currentPosition after a reload lets the next idle scroll start a video even at
        // the same position as before.
        scrollListener.currentPosition = -1
    }
}
