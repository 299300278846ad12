/*
 * Shows the home news feed as a pull-to-refresh list with an optional banner header, under a title
 * bar that routes to search and a by-time news list. The base list fragment drives refresh and
 * load-more, which call HomeViewModel.loadData with true or false. The view model answers through
 * homeData, which replaces the adapter's items, and homeBannerData, which adds or removes the
 * banner header.
 */
package com.jaldaren.jinjihu.module.main.view.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.IViewModel
import com.welranor.livedatabus.EventBus
import com.welranor.loadswitch.ContextData
import com.welranor.utils.ui.DrawableUtils
import com.welranor.utils.ui.StatusBarCompat
import com.welranor.xviewpager.view.BannerViewPager
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListFragment
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.banner.HomeBannerPagerAdapter
import com.jaldaren.jinjihu.module.main.adapter.newslist.CommonNewsListAdapter
import com.jaldaren.jinjihu.module.main.viewmodel.HomeViewModel
import kotlinx.android.synthetic.main.main_fragment_home.*

@IViewModel(HomeViewModel::class)
@Route(path = "/home/fragment/home")
class HomeFragment : BaseSuperListFragment<HomeViewModel>() {

    // Used as a list header only while bannerData is non-empty. It matches its parent both ways,
    // and paging neither loops nor turns by itself.
    val bannerView: BannerViewPager by lazy {
        BannerViewPager(requireContext()).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
            setAutoTurning(false)
            offscreenPageLimit = 2
            setCanLoop(false)
        }
    }
    // Created on first access, with this fragment's lifecycle handed to the adapter.
    override val adapter: CommonNewsListAdapter by lazy {
        CommonNewsListAdapter(requireContext(), null).apply {
            lifecycle = this@HomeFragment.lifecycle
        }
    }

    val bannerAdapter: HomeBannerPagerAdapter by lazy {
        HomeBannerPagerAdapter()
    }

    override val itemDecoration: RecyclerView.ItemDecoration? = null

    // Load-more passes false, while refresh and both retry paths pass true; that flag is the only
    // difference between the calls.
    override fun onLoadMore() {
        viewModel.loadData(false)
    }

    override fun initObserver() {
        super.initObserver()
        // Reacts only to the value 0 and only while resumed, so an event arriving while the
        // fragment is hidden is ignored. When it reacts, the list jumps to position 0 and the
        // refresh indicator is shown.
        EventBus.get("HOME_BUTTON_REPET_SELECT")
            .registerLifecycle(this@HomeFragment, Observer<Int?> { integer ->
                if (integer != null && integer == 0) {
                    if (isResumed) {
                        scrollToPosition(0)
                        refreshLayout.setRefreshing(true)
                    }
                }
            })
        // Each emission replaces the whole list and redraws it, and an empty result switches to
        // the empty state.
        viewModel.homeData.observe(this) {
            adapter.setData(it)
            adapter.notifyDataSetChanged()
            if (adapter.isEmpty) {
                showEmpty()
            }
        }
        // A null or empty list removes the banner header only if it is attached, so repeated empty
        // emissions change nothing. A non-empty list attaches the header and loads the pages into
        // it.
        viewModel.homeBannerData.observe(this) {
            if (it.isNullOrEmpty()) {
                if (recyclerView.containsHeaderView(bannerView)) {
                    recyclerView.removeHeaderView(bannerView)
                }
            } else {
                recyclerView.addHeaderView(bannerView)
                bannerView.setPages(bannerAdapter, it)
                //保证从第一个开始
                bannerView.setCurrentItem(0, false)
            }
        }

    }


    override fun getLayoutId(): Int {
        return R.layout.main_fragment_home
    }

    override fun initView() {
        StatusBarCompat.setTransparentViewPadding(titleLayout)
        // Rounded background in color_f4f4f4 with radius 20, plus a gray search icon at size 14.
        titleTv.background = DrawableUtils.createRoundDrawable(R.color.color_f4f4f4, 20f)
        //标题的搜索图标
        DrawableUtils.textViewDrawable(titleTv, R.drawable.ic_search).apply {
            color(R.color.gray_99)
            location(1)
            size(14)
            set()
        }
        // A tap opens search. A long press opens the test screen and returns true, which consumes
        // the event so no click follows.
        titleTv.setOnClickListener { RouterJump.openSearch() }
        titleTv.setOnLongClickListener { RouterJump.openTestMain(); true }
        actionRili.setOnClickListener { RouterJump.openNewsListByTime() }
    }


    override fun onRefresh() {
        viewModel.loadData(true)
    }

    // Asks refreshHelper to refresh on every resume, not only the first.
    override fun onResume() {
        super.onResume()
        refreshHelper.refresh()
    }

    override fun onErrorRetry(data: ContextData?) {
        viewModel.loadData(true)
    }

    override fun onEmptyRetry(data: ContextData?) {
        viewModel.loadData(true)
    }

    override fun refreshAdapter() {
        adapter.refresh()
    }

    override fun getSuperRecyclerView() = recycleView



    override fun onDestroyView() {
        super.onDestroyView()
    }

}
