/*
 * Shows the subject list in a MultipleAdapter that wraps a single SubjectAdapter. Each findData
 * emission replaces SubjectAdapter's data, and an empty result shows the empty state. Load-more is
 * switched off in initToolBar. Every trigger (load more, refresh, empty-retry and error-retry)
 * calls loadListData(), which takes no paging argument.
 */
package com.jaldaren.jinjihu.module.main.view.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.adapter.recyclerview.vlayout.MultipleAdapter
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.xrecycleview.SuperRecyclerView
import com.jaldaren.jinjihu.common.adapter.multiple.CommonMultipleAdapter
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListActivity
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.vlayout.SubjectAdapter
import com.jaldaren.jinjihu.module.main.viewmodel.SubjectListModel
import kotlinx.android.synthetic.main.main_activity_subject_list.*

@Route(path = "/home/activity/subject/list")
@IViewModel(SubjectListModel::class)
class SubjectListActivity : BaseSuperListActivity<SubjectListModel>() {

    // Holds the actual list data; the `adapter` below only wraps it, so data updates and emptiness
    // checks go through this field.
    val subjectAdapter by lazy {
        SubjectAdapter(this, null)
    }
    override val adapter: MultipleAdapter by lazy {
        // Reading `adapter` also creates subjectAdapter; only the wrapper's multipleAdapter is
        // kept and handed to the base class.
        val commonAdapter = CommonMultipleAdapter(recyclerView)
        commonAdapter.addAdapters(subjectAdapter)
        commonAdapter.multipleAdapter
    }


    override fun getLayoutId(): Int = R.layout.main_activity_subject_list

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.findData.observe(this) {
            // Uses replaceData rather than addData, because loadListData has no page argument and
            // every load delivers the full list.
            subjectAdapter.replaceData(it)
            subjectAdapter.notifyDataSetChanged()
            // Checks the inner SubjectAdapter, not the wrapping MultipleAdapter.
            if (subjectAdapter.isEmpty) showEmpty()
        }
    }

    override fun initToolBar() {
        toolbar.setBack(this)
        toolbar.setTitle("专题报道")
        // Load-more is disabled here, yet onLoadMore still makes the same loadListData() call as
        // onRefresh.
        recycleView.setLoadMoreEnabled(false)
    }

    override fun getSuperRecyclerView(): SuperRecyclerView {
        val v = findViewById<SuperRecyclerView>(R.id.recycleView)
        return v ?: throw NullPointerException()
    }

    override fun onLoadMore() {
        viewModel.loadListData()
    }

    override fun onRefresh() {
        viewModel.loadListData()
    }

    override fun onEmptyRetry(loadData: ContextData?) {
        super.onEmptyRetry(loadData)
        viewModel.loadListData()
    }

    override fun onErrorRetry(loadData: ContextData?) {
        super.onErrorRetry(loadData)
        viewModel.loadListData()
    }

}
