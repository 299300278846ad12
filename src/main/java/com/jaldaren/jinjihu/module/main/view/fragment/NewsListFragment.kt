/*
 * Shows a generic news list backed by NewsListModel, with the base list fragment driving refresh
 * and load-more. Refresh and both retries call loadData(true), and load-more calls
 * loadData(false). Each listLiveData emission replaces the adapter contents, redraws through
 * notifyDataChanged and switches to the empty state when the list is empty.
 */
package com.jaldaren.jinjihu.module.main.view.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.xrecycleview.SuperRecyclerView
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListFragment
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.other.NewsRecommendAdapter
import com.jaldaren.jinjihu.module.main.viewmodel.NewsListModel
import kotlinx.android.synthetic.main.main_fragment_news_list.*

/**
 * 任何新闻的列表
 *
 */
@IViewModel(NewsListModel::class)
@Route(path = "/home/fragment/news/list")
class NewsListFragment : BaseSuperListFragment<NewsListModel>() {

    override val adapter: NewsRecommendAdapter by lazy {
        NewsRecommendAdapter(requireContext(), null)
    }


    override fun getLayoutId(): Int {
        return R.layout.main_fragment_news_list
    }

    override fun onLoadMore() {
        viewModel.loadData(false)
    }

    override fun initObserver() {
        super.initObserver()
        // Here the redraw goes through the base class's notifyDataChanged rather than through the
        // adapter directly.
        viewModel.listLiveData.observe(this) { list ->
            adapter.setData(list)
            notifyDataChanged()
            if (adapter.isEmpty) {
                showEmpty()
            }
        }

    }

    override fun onRefresh() {
        viewModel.loadData(true)
    }

    override fun initView() {
    }

    override fun onErrorRetry(data: ContextData?) {
        // Error retry is routed through onEmptyRetry, so both paths run the base empty-retry
        // handling before reloading.
        onEmptyRetry(data)
    }

    override fun onEmptyRetry(data: ContextData?) {
        super.onEmptyRetry(data)
        viewModel.loadData(true)
    }


    // Throws NullPointerException if recycleView is null.
    override fun getSuperRecyclerView(): SuperRecyclerView {
        return recycleView!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
