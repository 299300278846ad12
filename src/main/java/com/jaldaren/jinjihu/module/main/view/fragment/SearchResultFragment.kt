/*
 * Shows search results for the keyword held in SearchResultViewModel and reloads them when a new
 * keyword arrives. A keyword comes in through onFragmentResult with request code 0. If results
 * were already loaded and the fragment is resumed, it reloads at once; otherwise it clears the
 * loaded flag so that onResume does the deferred load. The resumed field, set in onResume and
 * cleared in onPause, is what tells those two paths apart.
 */
package com.jaldaren.jinjihu.module.main.view.fragment

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListFragment
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.newslist.CommonNewsListAdapter
import com.jaldaren.jinjihu.module.main.viewmodel.SearchResultViewModel
import kotlinx.android.synthetic.main.main_fragment_search_result.*

@IViewModel(SearchResultViewModel::class)
@Route(path = "/home/fragment/search")
class SearchResultFragment : BaseSuperListFragment<SearchResultViewModel>() {

    override val adapter: CommonNewsListAdapter by lazy {
        // The extra third constructor argument, false, is the only difference from the home feed's
        // adapter setup.
        CommonNewsListAdapter(requireContext(), null, false).apply { lifecycle = this@SearchResultFragment.lifecycle }
    }
    private var resumed = false

    override fun getLayoutId(): Int {
        return R.layout.main_fragment_search_result
    }

    override fun onLoadMore() {
        viewModel.loadData(false)
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.listLiveData.observe(this) { list ->
            adapter.setData(list)
            adapter.notifyDataSetChanged()
            if (adapter.isEmpty) {
                //显示空布局
                showEmpty("什么都没有，换个关键词吧")
            }

        }
    }

    override fun onFragmentResult(requestCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, data)
        if (requestCode == 0) {
            // A missing bundle or key keeps the previous keyword instead of clearing it.
            viewModel.keyword = data?.getString("FLAG_SEARCH_KEYWORD") ?: viewModel.keyword
            if (viewModel.isDataLoaded() && resumed) {
                // While a status view is shown, the list is loaded directly. Otherwise the
                // pull-to-refresh indicator is started instead.
                if (switchService.isStatusShown) {
                    viewModel.loadData(true)
                } else {
                    refreshLayout.setRefreshing(true)
                }
            } else {
                //不可见时标记为未加载，等onResume再加载
                viewModel.setDataLoaded(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onRefresh() {
        viewModel.loadData(true)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Runs on every resume but loads only while the loaded flag is false. For example, that
        // happens on first show, or after a keyword arrived while the fragment was paused.
        if (!viewModel.isDataLoaded()) {
            if (switchService.isStatusShown) {
                //初始加载
                viewModel.loadData(true)
            } else {
                refreshLayout.setRefreshing(true)
            }
        }
    }


    override fun initView() {
    }


    override fun onEmptyRetry(data: ContextData?) {
        super.onEmptyRetry(data)
        viewModel.loadData(true)
    }

    override fun onErrorRetry(data: ContextData?) {
        super.onErrorRetry(data)
        viewModel.loadData(true)
    }

    // The list view here comes from the layout's superRecyclerView.
    override fun getSuperRecyclerView() = superRecyclerView

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
