/*
 * Shows a paged list of video news items under a toolbar with a fixed title, fed by
 * VideoNewsListViewModel. Refresh and both retries call loadData(true), and load-more calls
 * loadData(false). The refresh layout is looked up in the fragment's view and attached to the
 * recycler view before the base init runs, and the adapter observes the fragment lifecycle. Each
 * pull-refresh releases video playback through VideoUtils before reloading.
 */
package com.jaldaren.jinjihu.module.main.view.fragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.media.video.VideoUtils
import com.welranor.xrecycleview.SuperRecyclerView
import com.welranor.xrecycleview.divider.HorizontalDividerItemDecoration
import com.jaldaren.jinjihu.common.widget.other.AppRefreshLayout
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListFragment
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.other.VideoNewsListAdapter
import com.jaldaren.jinjihu.module.main.viewmodel.VideoNewsListViewModel
import kotlinx.android.synthetic.main.main_activity_news_list_video.*
import kotlin.jvm.JvmField

/**
 * desc   : 视频新闻列表
 */

@Route(
    path = "/home/fragment/news/list/video"
)
@IViewModel(VideoNewsListViewModel::class)
class VideoNewsListFragment : BaseSuperListFragment<VideoNewsListViewModel>() {

    /**
     * Filled by the injector that ARouter generates, from the "FLAG_TITLE" argument. It stays
     * null until inject runs or when the key is absent.
     */
    @Autowired(name = "FLAG_TITLE")
    @JvmField
    var title: String? = null

    override fun getSuperRecyclerView(): SuperRecyclerView = recycleView!!

    /**
     * Null until the fragment's view exists.
     */
    override fun getSwitchView(): AppRefreshLayout? = view?.findViewById(R.id.refreshLayout)

    override fun initData() {
        // Attached before super.initData, so the base setup already sees the refresh layout on the
        // recycler view.
        recycleView.setRefreshLayout(view?.findViewById<AppRefreshLayout>(R.id.refreshLayout))
        super.initData()
    }

    override fun getLayoutId(): Int = R.layout.main_activity_news_list_video

    override fun loadData() {
        super.loadData()
        // Replaces the page value the view model holds after the base load, leaving 3 for the next
        // loadData(false).
        mViewModel.page = 3
    }

    override fun onLoadMore() {
        mViewModel.loadData(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        mViewModel.mainData.observe(this) {
            adapter.addData(it, true)
            if (adapter.isEmpty) {
                showEmpty()
            }
        }
    }

    override fun initView() {
        toolBar.addStatusBarPadding()
        toolBar.setTitle("视频")
        // Registering the adapter lets it receive this fragment's lifecycle events; it must be a
        // lifecycle observer type to compile here.
        lifecycle.addObserver(adapter)
    }

    override fun onRefresh() {
        VideoUtils.release()
        mViewModel.loadData(true)

    }

    override fun onResume() {
        super.onResume()
        activitySupper.statusBarCompat.setStatusDarkColor()
    }

    override fun onErrorRetry(data: ContextData?) {
        super.onErrorRetry(data)
        mViewModel.loadData(true)
    }

    override fun onEmptyRetry(data: ContextData?) {
        super.onErrorRetry(data)
        mViewModel.loadData(true)
    }

    override val adapter by lazy {
        VideoNewsListAdapter(requireContext(), null)
    }
    override val itemDecoration by lazy {
        HorizontalDividerItemDecoration.Builder(requireContext()).apply {
            // Gaps are 8dp and translucent-coloured, including one after the last item.
            sizeResId(R.dimen.dp_8)
            colorResId(R.color.translucent)
            showLastDivider()
        }.build()
    }
}
