/*
 * Shows all policy services as a grouped list, where each service group gets a header section
 * followed by a section for its children. The view model delivers groups through listLiveData, and
 * CommonMultipleAdapter appends sections to one multi-section adapter. The base list activity
 * drives refresh, and paging is switched off.
 */
package com.jaldaren.jinjihu.module.main.view.activity

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.adapter.recyclerview.vlayout.MultipleAdapter
import com.welranor.core.mvvm.IViewModel
import com.welranor.xrecycleview.SuperRecyclerView
import com.jaldaren.jinjihu.common.adapter.MultipleAdapterHelp
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListActivity
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.header.PolicyServiceHeaderAdapter
import com.jaldaren.jinjihu.module.main.adapter.vlayout.PolicyServiceAdapter
import com.jaldaren.jinjihu.module.main.mode.javabean.ZhengCeServiceData
import com.jaldaren.jinjihu.module.main.viewmodel.PolicyServiceViewModel
import kotlinx.android.synthetic.main.main_activity_policy_service.*

@IViewModel(PolicyServiceViewModel::class)
@Route(path = "/home/activity/zhengwu/prolicy_service")
class PolicyServiceActivity : BaseSuperListActivity<PolicyServiceViewModel>() {
    val commonAdapter: CommonMultipleAdapter by lazy { CommonMultipleAdapter(recyclerView) }
    // The base class drives this property, so it and commonAdapter share a single multipleAdapter.
    override val adapter: MultipleAdapter by lazy { commonAdapter.multipleAdapter }

    override fun getLayoutId(): Int = R.layout.main_activity_policy_service

    override fun initData() {
        super.initData()

        // Each delivery adds new sections after the existing ones, and the empty view shows when
        // the wrapper reports no content.
        getViewModel().listLiveData.observe(this, Observer {
            commonAdapter.addServices(it)
            notifyDataChanged()
            if (commonAdapter.isEmpty()) {
                showEmpty()
            }
        })
    }

    override fun setupViews() {
        toolBar.setTitle("全部政策")
        toolBar.setBack(this)
        superRecyclerView.setLoadMoreEnabled(false)
    }

    // Load-more is disabled in setupViews, so this stays empty and each refresh requests page one.
    override fun onLoadMore() {
    }

    override fun onRefresh() {
        getViewModel().loadData(true)
    }

    override fun getSuperRecyclerView(): SuperRecyclerView = superRecyclerView

    /**
     * 适配器包装类
     */
    class CommonMultipleAdapter(recyclerView: RecyclerView) :
        MultipleAdapterHelp(recyclerView.context, recyclerView),
        LifecycleObserver {
        fun addServices(datas: List<ZhengCeServiceData>) {
            // Sections are added in pairs, header then children, so two services give header,
            // list, header, list. A group with no children still gets its header.
            datas.forEach {
                multipleAdapter.addSection(
                    PolicyServiceHeaderAdapter(
                        recyclerView.context,
                        it
                    )
                )
                multipleAdapter.addSection(
                    PolicyServiceAdapter(
                        recyclerView.context,
                        it.children
                    )
                )
            }
        }
    }
}
