/*
 * Shows a single-page list in which one loaded list feeds both the row adapter and a sticky-header
 * adapter. The view model's listLiveData drives both adapters, and the empty state shows when no
 * rows arrive. initView turns off paging and attaches a sticky-header decoration built from both
 * adapters. Pull-to-refresh reloads the whole list through loadData(true).
 */
package com.jaldaren.jinjihu.module.main.view.activity

import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.IViewModel
import com.welranor.stickyrecyclerview.StickyHeadersBuilder
import com.welranor.xrecycleview.SuperRecyclerView
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListActivity
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.header.PolicyServiceNextHeaderAdapter
import com.jaldaren.jinjihu.module.main.adapter.other.ZhengWuNewsListAdapter
import com.jaldaren.jinjihu.module.main.viewmodel.PolicyServiceNextViewModel
import kotlin.jvm.JvmField

@IViewModel(PolicyServiceNextViewModel::class)
@Route(path = "/home/activity/zhengwu/prolicy_service/next")
class PolicyServiceNextActivity : BaseSuperListActivity<PolicyServiceNextViewModel>() {
    @JvmField @Autowired(name = "FLAG_TITLE")
    var title: String? = null

    override fun observeData() {
        super.observeData()
        viewModel.listLiveData.observe(this, Observer {
            // Both adapters get the same list, so headers and rows are built from one source
            // before the single notifyDataChanged.
            headerAdapter.data = it
            adapter.data = it
            notifyDataChanged()
            if (adapter.isEmpty()) {
                showEmpty()
            }
        })
    }
    override fun initView() {
        // Falls back to a fixed title when no FLAG_TITLE value was routed in.
        toolBar.setTitle(title ?: "政策内容")
        toolBar.setBack(this)
        // Paging is off, so onLoadMore does nothing and every reload goes through onRefresh.
        getSuperRecyclerView().setLoadMoreEnabled(false)
        recyclerView.addItemDecoration(StickyHeadersBuilder().apply {
            setRecyclerView(recyclerView)
            setSticky(true)
            setAdapter(adapter)
            setStickyAdapter(headerAdapter, false)
        }.build())
    }

    override fun getLayoutId(): Int {
        return R.layout.main_activity_policy_service
    }

    override fun getSuperRecyclerView(): SuperRecyclerView
        = findViewById<SuperRecyclerView>(R.id.superRecyclerView)!!

    override fun onRefresh() {
        viewModel.loadData(true)
    }

    override fun onLoadMore() {

    }

    /**
     * Lazy creation runs on first use, and the same header instance is shared by the observer and
     * the decoration.
     */
    val headerAdapter by lazy { PolicyServiceNextHeaderAdapter(this) }
    override val adapter by lazy { ZhengWuNewsListAdapter(this, null, false) }
}
