/*
 * Adapts BaseListActivity to a SuperRecyclerView. The list, paging helper, status listener and
 * refresh layout are read from getSuperRecyclerView on each access. setupRecyclerView registers
 * this activity for refresh and load-more callbacks before the base setup runs.
 */
package com.jaldaren.jinjihu.libcore.mvvm.view

import android.view.View
import com.welranor.core.R
import com.welranor.loadswitch.OnLoadSwitchClick
import com.welranor.xrecycleview.OnLoaddingListener
import com.welranor.xrecycleview.PageHelp
import com.welranor.xrecycleview.RecyclerViewAutoLoadding
import com.welranor.xrecycleview.RefreshLayout
import com.welranor.xrecycleview.StatusChangListener
import com.welranor.xrecycleview.SuperRecyclerView
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel

/**
 * 封装了 ViewModel，标准的 ViewModel 示例代码
 * 包含 下拉刷新 上拉加载更多
 *
 */
abstract class BaseSuperListActivity<VM : BaseListViewModel>
    : BaseListActivity<VM>(), RefreshLayout.OnRefreshListener, OnLoaddingListener, OnLoadSwitchClick {

    override fun getSwitchView(): View? {
        // A view with id switchRoot in the layout takes precedence; without one, the
        // SuperRecyclerView itself is used.
        return findViewById<View>(R.id.switchRoot) ?: getSuperRecyclerView()
    }

    abstract fun getSuperRecyclerView(): SuperRecyclerView

    override val pageHelp: PageHelp
        get() = getSuperRecyclerView().pageHelp!!

    override val statusChangListener: StatusChangListener
        get() = getSuperRecyclerView().statusChangListener!!

    override val refreshLayout: RefreshLayout
        get() = getSuperRecyclerView().refreshLayout!!

    override fun setupRecyclerView() {
        getSuperRecyclerView().setOnRefreshListener(this)
        getSuperRecyclerView().setOnLoaddingListener(this)
        super.setupRecyclerView()
    }

    override val recyclerView: RecyclerViewAutoLoadding
        get() = getSuperRecyclerView().recyclerView!!
}
