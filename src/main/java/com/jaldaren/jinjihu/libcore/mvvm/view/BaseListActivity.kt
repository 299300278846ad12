/*
 * Base activity that binds a RecyclerView list to a BaseListViewModel. Subclasses supply the
 * adapter, views and paging helpers. initViewModel first runs setupRecyclerView, then hands
 * refreshLayout, statusChangListener and pageHelp to the view model. refreshAdapter resets the
 * adapter and scrolls back to the top.
 */
package com.jaldaren.jinjihu.libcore.mvvm.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welranor.adapter.recyclerview.BaseAdapter
import com.welranor.adapter.recyclerview.click.OnItemClickListener
import com.welranor.adapter.recyclerview.vlayout.MultipleAdapter
import com.welranor.core.mvvm.BaseMvvmActivity
import com.welranor.loadswitch.OnLoadSwitchClick
import com.welranor.xrecycleview.OnLoaddingListener
import com.welranor.xrecycleview.PageHelp
import com.welranor.xrecycleview.RefreshLayout
import com.welranor.xrecycleview.StatusChangListener
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel

/**
 * 封装了 ViewModel，标准的 ViewModel 示例代码
 * 包含 下拉刷新 上拉加载更多
 *
 */
abstract class BaseListActivity<VM : BaseListViewModel>
    : BaseMvvmActivity<VM>(), RefreshLayout.OnRefreshListener, OnLoaddingListener, OnLoadSwitchClick {

    abstract val adapter: RecyclerView.Adapter<*>
    abstract val statusChangListener: StatusChangListener?
    abstract val refreshLayout: RefreshLayout?
    abstract val pageHelp: PageHelp?
    abstract val recyclerView: RecyclerView
    open val itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Created on first read with this activity as context; override it to use another layout.
     */
    open val layoutManager: RecyclerView.LayoutManager by lazy {
        LinearLayoutManager(this)
    }

    override fun getSwitchView(): View? {
        return recyclerView
    }

    /**
     * A BaseAdapter is refreshed with a flag that is true only when it already holds items. A
     * MultipleAdapter drops its sections and is set on the RecyclerView again.
     */
    override fun refreshAdapter() {
        if (adapter is BaseAdapter<*, *>) {
            (adapter as BaseAdapter<*, *>).refresh(adapter.itemCount != 0)
        } else if (adapter is MultipleAdapter) {
            (adapter as MultipleAdapter).clearSections()
            recyclerView.adapter = adapter
        }
        scrollToPosition(0)
    }

    open fun setupRecyclerView() {
        itemDecoration?.let { recyclerView.addItemDecoration(it) }
        // Only a BaseAdapter is attached here, together with the layout manager; a MultipleAdapter
        // is first set on the list in refreshAdapter.
        if (adapter is BaseAdapter<*, *> && layoutManager != null) {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }
        // Clicks are wired only when the subclass itself implements OnItemClickListener, which
        // makes the activity the listener.
        if (adapter is BaseAdapter<*, *> && this is OnItemClickListener<*>) {
            (adapter as BaseAdapter<*, *>).setOnItemClickListener(this)
        }
    }

    open fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    open fun scrollToPosition(index: Int) {
        recyclerView.scrollToPosition(index)
    }

    override fun initViewModel() {
        super.initViewModel()
        setupRecyclerView()
        //初始化 viewModel
        getViewModel().let {
            // The view model receives whatever these properties return at this moment, so
            // subclasses must have them ready before initViewModel runs.
            it.refreshLayout = refreshLayout
            it.statusChangListener = statusChangListener
            it.pageHelp = pageHelp
        }
    }

}
