/*
 * Displays an entertainment-area page: a collapsing header with the area name, a background image
 * and a follow button, an optional looping banner shown as a recycler header, and a news list.
 * observeData wires four view model streams to the UI: list data to the adapter, banner data to
 * the header, area info to the header texts, and follow actions to the button. Refresh, reload and
 * retry call loadData(true), while load-more calls loadData(false). The banner auto-turns only
 * between onResume and onPause, and only if it is attached.
 */
package com.jaldaren.jinjihu.module.main.view.activity

import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.utils.animator.AnimUtils
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.ResUtils
import com.welranor.utils.ui.extend.setMargins
import com.welranor.utils.ui.extend.setPaddings
import com.welranor.xrecycleview.SuperRecyclerView
import com.welranor.xviewpager.ViewPagerUtils
import com.welranor.xviewpager.view.BannerViewPager
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.common.utils.other.JjhUtils
import com.jaldaren.jinjihu.common.widget.other.AppRefreshLayout
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListActivity
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.banner.FunAreaBannerPagerAdapter
import com.jaldaren.jinjihu.module.main.adapter.other.NewsRecommendAdapter
import com.jaldaren.jinjihu.module.main.mode.javabean.FunAreaResult
import com.jaldaren.jinjihu.module.main.viewmodel.FunAreaViewModel
import kotlinx.android.synthetic.main.main_activity_fun_area.*

/**
 * 娱乐圈 Activity
 */
@Route(path = "/home/activity/funarea")
@IViewModel(FunAreaViewModel::class)
class FunAreaActivity : BaseSuperListActivity<FunAreaViewModel>() {

    private val bannerAdapter: FunAreaBannerPagerAdapter by lazy { FunAreaBannerPagerAdapter() }

    // The banner is inset by twice the 15dp margin on each side, and clipping is off, so
    // neighbouring pages peek in at both edges. For example, if dip2px(15f) gives 45px, the side
    // insets are 90px and the gap between pages is 45px.
    private val bannerView: BannerViewPager by lazy {
        val margin = DimensUtils.dip2px(15f)
        BannerViewPager(this).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            setCanLoop(true)
            clipChildren = false
            setMargins(
                margin * 2, 0, margin * 2, 0
            )
            ViewPagerUtils.setScrollDuration(this@FunAreaActivity, this, 1000)
            pageMargin = margin
            // Keeping two pages on each side alive means the peeking neighbours are already laid
            // out when they come into view.
            offscreenPageLimit = 2
        }
    }

    // This wrapper gives the banner a fixed 150dp height as a recycler header. Its own
    // clipChildren=false lets the inset side pages draw outside the banner's bounds.
    private val bannerViewRoot: FrameLayout by lazy {
        FrameLayout(this).apply {
            clipChildren = false
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DimensUtils.dip2px(150f))
            addView(bannerView)
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.run {
            mainData.observe(this@FunAreaActivity, Observer<List<NewsListData>> {
                adapter.data = it
                adapter.notifyDataSetChanged()
                if (adapter.isEmpty) {
                    showEmpty()
                }
            })
            bannerData.observe(this@FunAreaActivity, Observer<List<NewsListData>> {
                // A null or empty banner list removes the header only if it is present, so
                // repeated empty emissions change nothing.
                if (it.isNullOrEmpty()) {
                    if (recyclerView.containsHeaderView(bannerViewRoot)) {
                        //存在删除
                        recyclerView.removeHeaderView(bannerViewRoot)
                    }
                } else {
                    // Shows the banner header and hands the newly emitted page list to the banner
                    // adapter.
                    recyclerView.addHeaderView(bannerViewRoot)
                    bannerView.setPages(bannerAdapter, it)
                }
            })
            topInfoData.observe(this@FunAreaActivity, Observer<FunAreaResult.AreaInfo> {
                // Null area info is ignored. Otherwise the area name goes into both the header
                // text and the toolbar, and the button is restyled without animation.
                it?.let {
                    titleTv.text = it.area
                    toolBar.setTitle(it.area)
                    imageView.loadImage(it.background)
                    updateFollowButton()
                }
            })
            followAction.observe(this@FunAreaActivity, Observer {
                // A follow toggle redraws the button with a shake animation, but the state it
                // shows is still read from topInfoData.
                updateFollowButton(it)
            })
        }
    }

    override fun initToolBar() {
        toolBar.setBack(this)
        toolBar.addStatusBarPadding()
        // Passes the scroll range left once the toolbar height is subtracted, together with the
        // current offset, so the toolbar and status bar can be updated as the header collapses.
        appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            JjhUtils.updateToolbar(appBarLayout.totalScrollRange - toolBar.height, verticalOffset, toolBar, statusBarCompat)
        }
        // Top padding combined with clipToPadding=false lets list items scroll up through the
        // padded area instead of being cut off at it.
        recyclerView.setPaddings(0, DimensUtils.dip2px(14.5f), 0, 0)
        recyclerView.clipToPadding = false
        recyclerView.setBackgroundColor(ResUtils.getColor(R.color.white))
        actionGz.setOnClickListener {
            viewModel.toggleFollow()
        }
    }

    override fun setupRecyclerView() {
        // The page's own refresh layout is assigned before super.setupRecyclerView() so that the
        // base setup works with it.
        recycleView.refreshLayout = findViewById<AppRefreshLayout>(R.id.refreshLayout)
        super.setupRecyclerView()
    }

    override fun getSuperRecyclerView(): SuperRecyclerView = recycleView!!

    override fun isPreloadEnabled() = true
    override fun getLayoutId(): Int = R.layout.main_activity_fun_area

    override fun getSwitchView(): AppRefreshLayout {
        return findViewById<AppRefreshLayout>(R.id.refreshLayout)
    }

    override val adapter: NewsRecommendAdapter by lazy {
        NewsRecommendAdapter(this, null)
    }

    override fun onLoadMore() {
        viewModel.loadData(false)
    }

    override fun onRefresh() {
        viewModel.loadData(true)
    }

    // Styling comes from topInfoData rather than from a parameter, so nothing changes until area
    // info has arrived. The anim flag only adds a scale shake first. A followed area shows grey
    // 已关注, otherwise the primary-colour +关注 appears.
    fun updateFollowButton(anim: Boolean = false) {
        if (anim) {
            AnimUtils.scaleShake(actionGz, 0.85f, 6.0f).start()
        }
        viewModel.topInfoData.value?.let {
            actionGz.text = if (it.isFollw) "已关注" else "+关注"
            actionGz.strokeColor = if (it.isFollw) R.color.color_9b9b9b else R.color.colorPrimary
            actionGz.setTextColor(ResUtils.getColor(if (it.isFollw) R.color.color_9b9b9b else R.color.colorPrimary))
        }
    }

    override fun onPause() {
        super.onPause()
        bannerView.stopTurning()
    }

    override fun onResume() {
        super.onResume()
        // The attach check keeps the banner from turning while it has not been added as a list
        // header.
        if (bannerView.isAttachedToWindow)
            bannerView.startTurning()
    }

    override fun onReload(data: ContextData?) {
        super.onReload(data)
        viewModel.loadData(true)
    }

    override fun onRetry(data: ContextData?) {
        super.onRetry(data)
        viewModel.loadData(true)
    }
}
