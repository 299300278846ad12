/*
 * Shows a ConvenientBanner as one section of a vlayout list and keeps its auto-turning in step
 * with the list and the lifecycle. Turning starts with a 5000 ms interval when the adapter is
 * attached to a RecyclerView or the owner resumes. It stops on detach or pause. The banner comes
 * from bannerLazy on each read of banner. createItemView gives it pageListener and dataList before
 * returning it as the row view.
 */
package com.jaldaren.jinjihu.common.adapter.banner

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.xviewpager.ConvenientBanner
import com.welranor.xviewpager.listener.ViewPageHelperListener

/**
 * 轮播图适配器
 */
class CommonBannerAdapter : SingAdapter<IBannerData>, LifecycleObserver {
    /**
     * Read only through banner, which casts its value to ConvenientBanner.
     */
    private lateinit var bannerLazy: Lazy<*>
    private var dataList: List<*>? = null
    private lateinit var pageListener: ViewPageHelperListener<out IBannerData>
    val banner: ConvenientBanner
        get() = bannerLazy.value as ConvenientBanner

    protected constructor() : super(null, null)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        banner.startTurning(5000L)
    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        banner.stopTurning()
    }

    /**
     * The pause and resume handlers run only once this adapter has been added as an observer, for
     * example through MultipleAdapterHelp.addLifecycleObserver.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        banner.stopTurning()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        banner.startTurning(5000L)
    }

    override fun createItemView(parent: ViewGroup?, viewType: Int, position: Int): View {
        // Pages are set each time the row view is created, from whatever dataList holds at that
        // moment.
        banner.setPages(pageListener, dataList)
        return banner
    }

    /**
     * Nothing to bind per row, because the banner content is already set in createItemView.
     */
    override fun convert(holder: ViewHolder?, data: IBannerData?) {}

}
