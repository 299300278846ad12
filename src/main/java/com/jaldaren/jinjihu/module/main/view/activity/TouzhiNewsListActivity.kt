/*
 * Shows a news list under an optional header. govData fills the header: the toolbar title,
 * background image, department text and title text, or it hides the whole header block when the
 * value is null. mainData forces showType 1 on each item, passes the items to addData, and shows
 * the empty state when the adapter is empty. Refresh and both retries call loadData(true);
 * load-more calls loadData(false).
 */
package com.jaldaren.jinjihu.module.main.view.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.extend.setPaddings
import com.welranor.utils.ui.extend.setVisibility
import com.welranor.xrecycleview.SuperRecyclerView
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.common.widget.other.AppRefreshLayout
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListActivity
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.newslist.CommonNewsListAdapter
import com.jaldaren.jinjihu.module.main.viewmodel.ZhengWuNewsListModel
import kotlinx.android.synthetic.main.main_activity_zhen_wu_news_list.*
import kotlin.jvm.JvmField

@Route(path = "/home/activity/touzhi/news/list")
@IViewModel(ZhengWuNewsListModel::class)
class TouzhiNewsListActivity : BaseSuperListActivity<ZhengWuNewsListModel>() {

    @Autowired(name = "FLAG_TITLE")
    @JvmField
    var title: String? = null

    override val adapter: CommonNewsListAdapter by lazy {
        // The adapter receives this activity's lifecycle right after construction, through apply.
        CommonNewsListAdapter(this, null, false).apply { lifecycle = this@TouzhiNewsListActivity.lifecycle }
    }

    override fun getLayoutId(): Int = R.layout.main_activity_zhen_wu_news_list

    override fun observeViewModel() {
        super.observeViewModel()
        // Adds a 10dp top padding, converted to pixels; with clipToPadding off, items scroll
        // through that padding instead of being cut at its edge.
        recyclerView.setPaddings(top = DimensUtils.dip2px(10f))
        recyclerView.clipToPadding = false
        viewModel.govData.observe(this) {
            // A null value leaves the header fields untouched and gives topContentLayout setVisibility(false).
            if (it != null) {
                // The same title string also fills topTitle2Tv below.
                toolbar.setTitle(it.title)
                // An empty background gets setVisibility(false), and no image load is started.
                if (it.background.isEmpty()) {
                    imageView.setVisibility(false)
                } else {
                    imageView.setVisibility(true)
                    imageView.loadImage(it.background)
                }
                // The visibility of each header text view follows whether its text is empty.
                topTitle1Tv.text = it.department
                topTitle1Tv.setVisibility(it.department.isNotEmpty())
                topTitle2Tv.text = it.title
                topTitle2Tv.setVisibility(it.title.isNotEmpty())
            }
            topContentLayout.setVisibility(it != null)
        }

        viewModel.mainData.observe(this) {
            // Every item is set to showType 1 in place before addData(it), whatever value it arrived
            // with.
            it.forEach { item ->
                item.showType = 1
            }
            adapter.addData(it)
            super.notifyDataChanged()
            // Runs after the new items are applied, so an empty first page leads to showEmpty().
            if (adapter.isEmpty) showEmpty()
        }
    }


    /**
     * No fixed title is set here; the title comes only from govData.
     */
    override fun initToolBar() {
        toolbar.setBack(this)
    }

    override fun getSuperRecyclerView(): SuperRecyclerView {
        val v = findViewById<SuperRecyclerView>(R.id.recycleView)
        // Throws NullPointerException when the layout lacks a view with id recycleView.
        return v ?: throw NullPointerException()
    }

    override fun onLoadMore() {
        viewModel.loadData(false)
    }

    override fun getSwitchView(): AppRefreshLayout? {
        // May return null if the layout has no refreshLayout view.
        return findViewById<AppRefreshLayout>(R.id.refreshLayout)
    }

    override fun onRefresh() {
        viewModel.loadData(true)
    }

    override fun onEmptyRetry(loadData: ContextData?) {
        super.onEmptyRetry(loadData)
        // Reloads from the start, as onRefresh does, after the base retry handling.
        viewModel.loadData(true)
    }

    override fun onErrorRetry(loadData: ContextData?) {
        super.onErrorRetry(loadData)
        viewModel.loadData(true)
    }

    override fun initData() {
        // Attached before super.initData() so the refresh layout is ready for the base
        // initialisation.
        recycleView.setRefreshLayout(findViewById<AppRefreshLayout>(R.id.refreshLayout))
        super.initData()
    }

}
