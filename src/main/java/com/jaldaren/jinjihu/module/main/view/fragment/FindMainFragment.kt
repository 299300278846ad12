/*
 * Shows the discovery screen in a SuperRecyclerView whose adapter is owned by FindAdapterHelper.
 * Each findData result goes to bindUi, and the empty view shows if nothing results. initView gives
 * the view model the list's refresh layout and status listener, links pull-to-refresh to loadData
 * and turns off load-more. onLoadMore resets the adapter through the helper.
 */
package com.jaldaren.jinjihu.module.main.view.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.BaseMvvmFragment
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.xrecycleview.SuperRecyclerView
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.helper.FindAdapterHelper
import com.jaldaren.jinjihu.module.main.viewmodel.FindMainViewModel
import kotlinx.android.synthetic.main.main_fragment_findmain.*

/**
 * 发现的主界面
 *
 */
@IViewModel(FindMainViewModel::class)
@Route(path = "/home/fragment/find/main")
class FindMainFragment : BaseMvvmFragment<FindMainViewModel>() {
    /**
     * 适配器帮助类
     */
    val adapterHelper: FindAdapterHelper by lazy {
        // Reads recycleView's inner RecyclerView when first used, so it must first be used after
        // the view exists.
        FindAdapterHelper(recycleView.recyclerView)
    }

    fun getRecyclerView(): SuperRecyclerView? = recycleView

    override fun getLayoutId(): Int = R.layout.main_fragment_findmain

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.findData.observe(this) { res ->
            adapterHelper.bindUi(res)
            // Checked after bindUi, so the empty view depends on the adapter's real item count
            // once the new result is bound.
            if (adapterHelper.adapter.getRealItemCount() == 0) {
                showEmpty()
            }
        }
    }


    override fun initView() {
        // Set before the refresh listener exists, so the view model already holds these views when
        // any loadData runs.
        viewModel.refreshLayout = recycleView.refreshLayout
        viewModel.statusChangListener = recycleView.statusChangListener
        recycleView.setOnRefreshListener { viewModel.loadData() }
        // With load-more off, new data comes only from pull-to-refresh or the retry callbacks.
        recycleView.setLoadMoreEnabled(false)
    }

    override fun onErrorRetry(data: ContextData?) {
        super.onErrorRetry(data)
        viewModel.loadData()
    }

    override fun onEmptyRetry(data: ContextData?) {
        super.onEmptyRetry(data)
        viewModel.loadData()
    }

    override fun onLoadMore() {
        adapterHelper.resetAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
