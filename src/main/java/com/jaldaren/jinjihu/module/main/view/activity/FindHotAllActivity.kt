/*
 * Shows the full list of hot discovery items in a four-column grid, with a toolbar title passed in
 * by the router. The base list activity owns the recycler wiring, and this class supplies the
 * adapter, the layout manager and the view model hooks. Refresh, load-more, reload and retry all
 * call the same parameterless loadData(). observeData pushes each emitted list into the adapter
 * and switches to the empty view when the adapter ends up empty.
 */
package com.jaldaren.jinjihu.module.main.view.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.xrecycleview.SuperRecyclerView
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListActivity
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.vlayout.HotAdapter
import com.jaldaren.jinjihu.module.main.mode.javabean.FindContentData
import com.jaldaren.jinjihu.module.main.viewmodel.FindHotAllViewModel
import kotlinx.android.synthetic.main.main_activity_find_hot_all.*

/**
 * 描述　:所有热门发现列表
 */
@Route(path = "/home/activity/find/hot_all")
@IViewModel(FindHotAllViewModel::class)
class FindHotAllActivity : BaseSuperListActivity<FindHotAllViewModel>() {

    // No decoration is set, so grid cells are laid out with no divider.
    override val itemDecoration: RecyclerView.ItemDecoration? = null

    override fun observeData() {
        super.observeData()
        viewModel.findData.observe(this, Observer<List<FindContentData>> {
            adapter.setData(it)
            notifyDataChanged()
            // Checked after the notify, so an empty result switches the page to its empty state
            // instead of showing a blank grid.
            if (adapter.isEmpty) showEmpty()
        })
    }

    override val adapter: HotAdapter by lazy {
        HotAdapter(this, null)
    }
    /**
     * 标题
     */
    @JvmField
    @Autowired(name = "FLAG_TITLE")
    var title: String = ""

    override fun initToolBar() {
        toolBar.setBack(this)
        toolBar.setTitle(title)
    }

    override fun getLayoutId(): Int = R.layout.main_activity_find_hot_all

    override val layoutManager: RecyclerView.LayoutManager by lazy { GridLayoutManager(this, 4) }
    // The non-null assertion throws if the layout does not provide the recycleView view.
    override fun getSuperRecyclerView(): SuperRecyclerView = recycleView!!

    override fun onLoadMore() {
        viewModel.loadData()
    }

    override fun onRefresh() {
        viewModel.loadData()
    }

    override fun onReload(data: ContextData?) {
        super.onReload(data)
        viewModel.loadData()
    }

    override fun onRetry(data: ContextData?) {
        super.onRetry(data)
        viewModel.loadData()
    }
}
