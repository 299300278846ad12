/*
 * Shows a titled list of subjects in a SuperRecyclerView, with one SubjectAdapter wrapped in a
 * CommonMultipleAdapter. Each findData emission from the view model replaces the whole list.
 * Load-more is switched off in initView, so refresh, load-more and both retry handlers all call
 * the same loadListData().
 */
package com.jaldaren.jinjihu.module.main.view.fragment

import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.adapter.recyclerview.vlayout.MultipleAdapter
import com.welranor.core.listener.DefaultLoadSwitchClick
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.utils.other.DimensUtils
import com.welranor.xrecycleview.SuperRecyclerView
import com.welranor.xrecycleview.divider.HorizontalDividerItemDecoration
import com.jaldaren.jinjihu.common.adapter.multiple.CommonMultipleAdapter
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListFragment
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.vlayout.SubjectAdapter
import com.jaldaren.jinjihu.module.main.viewmodel.SubjectListModel
import kotlinx.android.synthetic.main.main_activity_subject_list.*

/**
 * 专题
 */
@IViewModel(SubjectListModel::class)
@Route(path = "/home/fragment/subject/list")
class SubjectListFragment : BaseSuperListFragment<SubjectListModel>() {



    // Starts with null data; its rows come only from findData.
    val subjectAdapter by lazy {
        SubjectAdapter(requireContext(), null)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_activity_subject_list
    }

    // The base class reads the adapter through this getter, which builds the lazy multipleAdapter
    // on first access.
    override val adapter: MultipleAdapter get() {
        return multipleAdapter
    }

    // The wrapper is built around recyclerView, and only its MultipleAdapter is kept.
    val multipleAdapter: MultipleAdapter by lazy {
        CommonMultipleAdapter(recyclerView).apply {
            addAdapters(subjectAdapter)
        }.adapter
    }

    override fun onLoadMore() {
        getViewModel().loadListData()
    }

    override fun initData() {
        super.initData()
        // Each emission replaces every row and redraws the whole list; an empty result switches to
        // the empty state.
        this.viewModel.findData.observe(this, Observer {
            subjectAdapter.replaceData(it)
            subjectAdapter.notifyDataSetChanged()
            if (subjectAdapter.isEmpty)
                showEmpty()
        })
    }

    override fun initView() {
        toolBar.addStatusBarPadding()
        toolBar.setTitle("专题")
        // Sets a dp_5-high translucent divider, inset 15dp from the left; dip2px converts the
        // inset to pixels.
        recycleView.addItemDecoration(HorizontalDividerItemDecoration.Builder(requireContext()).apply {
            sizeResId(R.dimen.dp_5)
            colorResId(R.color.translucent)
            leftMargin(DimensUtils.dip2px(15f))
        }.build())
        // With load-more off, the list is a single page that is reloaded by refresh.
        recycleView.setLoadMoreEnabled(false)
    }

    override fun onRefresh() {
        getViewModel().loadListData()
    }

    override fun onResume() {
        super.onResume()
        getActivitySupper().statusBarCompat.setStatusDarkColor()
    }

    // The !! throws if this is called before the view exists.
    override fun getSuperRecyclerView(): SuperRecyclerView {
        return recycleView!!
    }

    // Both retries reload the list the same way refresh does.
    override fun onEmptyRetry(data: ContextData?) {
        DefaultLoadSwitchClick.onEmptyClick(this, data)
        getViewModel().loadListData()
    }

    override fun onErrorRetry(data: ContextData?) {
        DefaultLoadSwitchClick.onEmptyClick(this, data)
        getViewModel().loadListData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
