/*
 * Shows a paged list of news items in a recycler view driven by VideoNewsListViewModel, appending
 * each list the view model emits to TushuoListAdapter. Pull-refresh and both retry paths reload
 * from the start with loadData(true), while load-more asks for the next page with loadData(false).
 * Tapping an image or PDF item opens the image detail screen with the loaded items and paging
 * state; other items follow their own jump.
 */
package com.jaldaren.jinjihu.module.main.view.fragment

import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.adapter.recyclerview.click.OnItemClickListener
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.xrecycleview.SuperRecyclerView
import com.welranor.xrecycleview.divider.HorizontalDividerItemDecoration
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.libcore.javabean.HttpPageResult
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListFragment
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.other.TushuoListAdapter
import com.jaldaren.jinjihu.module.main.viewmodel.VideoNewsListViewModel
import kotlinx.android.synthetic.main.main_fragment_tushuo.*

/**
 * desc   : 图说列表页面的列表
 */

@Route(
    path = "/home/fragment/news/list/tushuo"
)
@IViewModel(VideoNewsListViewModel::class)
class TushuoListFragment : BaseSuperListFragment<VideoNewsListViewModel>() {

    // The synthetic view is null before the layout is inflated or after it is destroyed, so this
    // throws if called at those times.
    override fun getSuperRecyclerView(): SuperRecyclerView = recycleView!!

    override fun getLayoutId(): Int = R.layout.main_fragment_tushuo

    override fun loadData() {
        super.loadData()
        // Set after the base load starts, so 2 is the page value the view model holds when
        // onLoadMore next calls loadData(false).
        mViewModel.page = 2
    }

    override fun onLoadMore() {
        mViewModel.loadData(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        mViewModel.mainData.observe(this) {
            // Each emission is appended rather than swapped in; if the adapter is still empty
            // after appending, the empty state is shown.
            adapter.addData(it)
            notifyDataChanged()
            if (adapter.isEmpty) {
                showEmpty()
            }
        }
    }

    override fun initView() {
        adapter.setOnItemClickListener(object : OnItemClickListener<Any> {
            override fun onItemClick(
                viewType: Int,
                group: ViewGroup?,
                view: View?,
                model: Any?,
                position: Int
            ) {
                // Throws if the model is null or is not a NewsListData.
                val item = model as NewsListData
                // Image or PDF items open the image detail route with the adapter's list and page
                // state from pageHelp (whose getPage() is the next page to ask for); all other items handle their own jump.
                if (item.isImageOrPdf()) {
                    RouterJump.openImageDetails(
                        item.id, pageResult = HttpPageResult<Any>().apply {
                            // For example, with pageHelp.page at 3 the detail screen receives
                            // currentPage 2.
                            currentPage = this@TushuoListFragment.pageHelp.page - 1
                            pageCount = this@TushuoListFragment.pageHelp.maxPage
                            data = adapter.data
                        }
                    )
                } else {
                    item.jump()
                }
            }
        })
    }

    override fun onRefresh() {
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

    // Built on first access; requireContext throws if the fragment is not attached at that moment.
    override val adapter by lazy {
        TushuoListAdapter(requireContext(), null)
    }
    override val itemDecoration by lazy {
        // Gaps are 15dp and translucent-coloured, with one after the last item too.
        HorizontalDividerItemDecoration.Builder(requireContext()).apply {
            sizeResId(R.dimen.dp_15)
            colorResId(R.color.translucent)
            showLastDivider()
        }.build()
    }
}
