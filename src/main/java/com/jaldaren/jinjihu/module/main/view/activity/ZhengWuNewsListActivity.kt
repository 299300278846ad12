/*
 * Shows one category's articles under a header, fed by two LiveData streams from
 * ZhengWuNewsListModel: govData fills the header and mainData adds rows to the list.
 * Pull-to-refresh, error retry and empty retry call viewModel.loadData(true), and loadMore calls
 * loadData(false). initData attaches the refresh layout to the recycler view before the base
 * class's initData runs.
 */
package com.jaldaren.jinjihu.module.main.view.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.utils.ui.extend.setVisibility
import com.welranor.xrecycleview.SuperRecyclerView
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.common.widget.other.AppRefreshLayout
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListActivity
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.other.ZhengWuNewsListAdapter
import com.jaldaren.jinjihu.module.main.viewmodel.ZhengWuNewsListModel
import kotlinx.android.synthetic.main.main_activity_zhen_wu_news_list.*

/**
 * 政务新闻的分类下的文章列表
 */
@Route(path = "/home/activity/zhengwu/news/list")
@IViewModel(ZhengWuNewsListModel::class)
class ZhengWuNewsListActivity :
    BaseSuperListActivity<ZhengWuNewsListModel>() {

    // Built lazily with no initial data, so rows come only from mainData.
    override val adapter: ZhengWuNewsListAdapter by lazy {
        ZhengWuNewsListAdapter(this, null)
    }


    override fun getLayoutId(): Int = R.layout.main_activity_zhen_wu_news_list

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.govData.observe(this) { data ->
            data?.apply {
                toolbar.setTitle(title)

                // An empty background hides the image, so loadImage is only called with a
                // non-empty value.
                if (background.isEmpty()) {
                    imageView.setVisibility(false)
                } else {
                    imageView.setVisibility(true)
                    imageView.loadImage(background)
                }
                topTitle1Tv.text = department
                // Department and title each hide their own text view when empty, so an empty field
                // leaves no blank line in the header.
                topTitle1Tv.setVisibility(department.isNotEmpty())

                topTitle2Tv.text = title
                topTitle2Tv.setVisibility(title.isNotEmpty())
            }
            topContentLayout.setVisibility(data != null)
        }
        // addData appends each emission to the rows already shown. isEmpty is checked after the
        // append, so an empty page that follows earlier pages does not show the empty view.
        viewModel.mainData.observe(this) { data ->
            adapter.addData(data)
            notifyDataChanged()
            if (adapter.isEmpty) {
                showEmpty()
            }
        }
    }

    override fun initToolBar() {
        toolbar.setBack(this)
    }

    override fun getSuperRecyclerView(): SuperRecyclerView {
        // The !! throws if the view is not yet created.
        return recycleView!!
    }

    override fun loadMore() {
        viewModel.loadData(false)
    }

    override fun getSwitchView(): AppRefreshLayout? {
        return findViewById<AppRefreshLayout>(R.id.refreshLayout)
    }

    override fun onRefresh() {
        viewModel.loadData(true)
    }

    override fun onErrorRetry(data: ContextData?) {
        super.onErrorRetry(data)
        viewModel.loadData(true)
    }

    override fun onEmptyRetry(data: ContextData?) {
        super.onEmptyRetry(data)
        viewModel.loadData(true)
    }

    override fun initData() {
        // Runs before super.initData so the recycler view already has the refresh layout when the
        // base setup runs.
        recycleView.setRefreshLayout(findViewById<AppRefreshLayout>(R.id.refreshLayout))
        super.initData()
    }
}
