/*
 * Shows a two-column staggered grid of items loaded through LiveListViewModel, with a toolbar that
 * carries a search action and a kaibo action. Pull-to-refresh and load-more both call
 * viewModel.loadList, passing true for refresh and false for load-more. Each mainData emission
 * goes to the adapter, and the empty state is shown when the adapter holds nothing. The error and
 * empty callbacks reload with the refresh flag, and every onResume asks the host's
 * loadSwitchService to refresh.
 */
package com.jaldaren.jinjihu.module.live.view.fragment

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.supertoobar.Action
import com.welranor.supertoobar.ImageAction
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.extend.setPaddings
import com.welranor.xrecycleview.SuperRecyclerView
import com.welranor.xrecycleview.divider.HorizontalDividerItemDecoration
import com.welranor.xrecycleview.divider.VerticalDividerItemDecoration
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListFragment
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.live.R
import com.jaldaren.jinjihu.module.live.adapter.LiveListAdapter
import com.jaldaren.jinjihu.module.live.viewmodel.LiveListViewModel
import kotlinx.android.synthetic.main.live_fragment_livelist.*

/**
 * 直播列表
 */
@Route(path = "/live/fragment/list")
@IViewModel(LiveListViewModel::class)
class LiveListFragment : BaseSuperListFragment<LiveListViewModel>() {
    // Lazy because requireContext() throws until the fragment is attached, so the adapter must
    // first be read after attachment.
    override val adapter: LiveListAdapter by lazy { LiveListAdapter(requireContext()) }
    // Built lazily because it wraps the synthetic toolBar view, which exists only after the layout
    // is inflated; initView is the first place that reads it.
    val searchAction: ImageAction by lazy {
        ImageAction(toolBar, R.drawable.ic_search).apply {
            setWidth(DimensUtils.dip2px(36f))
            setHeight(DimensUtils.dip2px(36f))
        }
    }
    val kaiboAction: ImageAction by lazy {
        ImageAction(toolBar, R.mipmap.live_icon_kaibo).apply {
            setWidth(DimensUtils.dip2px(36f))
            setHeight(DimensUtils.dip2px(36f))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Bound to this fragment's lifecycle, so emissions stop once it is destroyed; the empty
        // check runs after addData, so it sees the adapter's contents including the new batch.
        viewModel.mainData.observe(this) {
            adapter.addData(it, true)
            if (adapter.isEmpty) showEmpty()
        }
    }

    // Throws a NullPointerException if called before the view is created or after it is destroyed.
    override fun getSuperRecyclerView(): SuperRecyclerView =
        recycleView!!

    override fun getLayoutId(): Int {
        return R.layout.live_fragment_livelist
    }

    override val layoutManager: StaggeredGridLayoutManager by lazy {
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two columns to
        // close gaps.
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        }
    }

    override fun initView() {
        toolBar.addStatusBarPadding()
        toolBar.setTitle("直播")
        toolBar.addAction(searchAction.apply { build() })
        toolBar.addAction(kaiboAction.apply { build() })
        // Actions are matched by identity, which works because each lazy property always returns
        // the same instance; any action other than searchAction, including any added later, opens
        // the pusher, and index is ignored.
        toolBar.setOnActionClickListener(Action.OnActionClick { index, item ->
            if (item === searchAction) {
                RouterJump.openSearch()
            } else {
                RouterJump.openPusher()
            }
        })
        //分割线
        recycleView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .sizeResId(R.dimen.dp_10)
                .colorResId(R.color.translucent).build()
        )
        // Paired with the horizontal divider, this puts a 10dp translucent gap both between rows
        // and between columns.
        recycleView.addItemDecoration(
            VerticalDividerItemDecoration.Builder(requireContext())
                .sizeResId(R.dimen.dp_10)
                .colorResId(R.color.translucent).build()
        )
        //回收item不需要动画
        recycleView.recyclerView.setItemAnimator(null)
        recycleView.recyclerView.setHasFixedSize(true)
        // Since clipToPadding is false on the next line, items scroll through this padding area
        // instead of being cut off at its edge.
        recycleView.recyclerView.setPaddings(DimensUtils.dip2px(10f), DimensUtils.dip2px(10f), DimensUtils.dip2px(10f))
        recycleView.recyclerView.setClipToPadding(false)

    }


    // The false flag tells loadList this is not a refresh, unlike onRefresh.
    public override fun onLoadMore() {
        viewModel.loadList(false)
    }

    public override fun onRefresh() {
        viewModel.loadList(true)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning to this screen triggers the
        // load-switch refresh again.
        activitySupper.loadSwitchService.refresh()
    }

    override fun onLoadError(data: ContextData?) {
        super.onLoadError(data)
        // Failure and empty results both retry with the same refresh flag used by pull-to-refresh.
        viewModel.loadList(true)
    }

    override fun onLoadEmpty(data: ContextData?) {
        super.onLoadEmpty(data)
        viewModel.loadList(true)
    }

}
