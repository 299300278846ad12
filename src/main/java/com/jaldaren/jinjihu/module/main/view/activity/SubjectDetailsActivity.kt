/*
 * Shows a subject's paged list of items, with a header built from separate info data. The view
 * model's mainData feeds the adapter through addData, and infoData sets the toolbar title and the
 * header image. Refresh, empty-retry and error-retry call loadPageData(true), while load-more
 * calls loadPageData(false). initData attaches the refresh layout to the recycler view before the
 * base class's own initData runs.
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
import com.jaldaren.jinjihu.module.main.adapter.other.NewsRecommendAdapter
import com.jaldaren.jinjihu.module.main.viewmodel.SubjectDetailsModel
import kotlinx.android.synthetic.main.main_activity_subject_details.*

@Route(path = "/home/activity/subject/details")
@IViewModel(SubjectDetailsModel::class)
class SubjectDetailsActivity : BaseSuperListActivity<SubjectDetailsModel>() {

    // Built lazily on first access, with null as its second constructor argument.
    override val adapter: NewsRecommendAdapter by lazy {
        NewsRecommendAdapter(this, null)
    }

    override fun getLayoutId(): Int = R.layout.main_activity_subject_details

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission goes to addData rather than to a replace call, so the list is meant to
        // grow as load-more results arrive.
        viewModel.mainData.observe(this) {
            adapter.addData(it)
            super.notifyDataChanged()
            // Checked after addData(it) and the notify, so isEmpty sees the list that was just applied.
            if (adapter.isEmpty) showEmpty()
        }
        viewModel.infoData.observe(this) {
            // Replaces the fixed title set in initToolBar whenever info data arrives.
            toolbar.setTitle(it.title)
            // An empty bgImg gets setVisibility(false), and no image load is started.
            if (it.bgImg.isEmpty()) {
                imageView.setVisibility(false)
            } else {
                imageView.setVisibility(true)
                imageView.loadImage(it.bgImg)
            }
        }
    }


    override fun initToolBar() {
        toolbar.setBack(this)
        // This fixed title stays visible until infoData emits.
        toolbar.setTitle("专题报道")
    }

    override fun getSuperRecyclerView(): SuperRecyclerView {
        val v = findViewById<SuperRecyclerView>(R.id.recycleView)
        // Throws NullPointerException when the layout has no view with id recycleView, so renaming
        // or removing that view fails here instead of later.
        return v ?: throw NullPointerException()
    }

    override fun onLoadMore() {
        viewModel.loadPageData(false)
    }

    // Returns null when the layout has no refreshLayout view; the return type allows that.
    override fun getSwitchView(): AppRefreshLayout? {
        return findViewById<AppRefreshLayout>(R.id.refreshLayout)
    }

    override fun onRefresh() {
        viewModel.loadPageData(true)
    }

    override fun onEmptyRetry(loadData: ContextData?) {
        super.onEmptyRetry(loadData)
        // Reloads the same way onRefresh does, after the base class has handled the retry.
        viewModel.loadPageData(true)
    }

    override fun onErrorRetry(loadData: ContextData?) {
        super.onErrorRetry(loadData)
        viewModel.loadPageData(true)
    }

    override fun initData() {
        // The refresh layout is attached before super.initData(), so it is already in place for
        // whatever the base initialisation triggers.
        recycleView.setRefreshLayout(findViewById<AppRefreshLayout>(R.id.refreshLayout))
        super.initData()
    }
}
