/*
 * Shows a paged list for one street, filtered by category tabs and driven by LiveData on
 * JieDaoViewModel. initData observes three streams: mainData appends items and switches to the
 * empty state when the adapter holds nothing, categoryData rebuilds the tabs with remote icons and
 * reselects the one matching categoryId, and streetData sets the toolbar title. Picking a street
 * from the title popup, or a tab, writes jieDaoId or categoryId on the view model and calls
 * loadData, which scrolls to the top and sets the refresh layout refreshing. Refresh and both
 * retry callbacks call the view model's loadData with true; load more passes false. A categoryId
 * of -998 marks a street switch so the tab callback skips its own reload.
 */
package com.jaldaren.jinjihu.module.main.view.activity

import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.BaseUtils
import com.welranor.core.listener.DefaultLoadSwitchClick
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.loadswitch.LoadSwitch
import com.welranor.loadswitch.LoadSwitchService
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.DrawableUtils
import com.welranor.utils.ui.extend.setVisibility
import com.welranor.xrecycleview.SuperRecyclerView
import com.welranor.xtablayout.XTabLayout
import com.bumptech.glide.request.RequestOptions
import com.jaldaren.jinjihu.common.utils.extend.load
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListActivity
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.other.JieDaoAdapter
import com.jaldaren.jinjihu.module.main.dialog.JieDaoPopup
import com.jaldaren.jinjihu.module.main.mode.javabean.StreetData
import com.jaldaren.jinjihu.module.main.viewmodel.JieDaoViewModel
import kotlinx.android.synthetic.main.main_activity_shenghuo_jie_dao.*

/**
 * 乡镇
 */
@IViewModel(JieDaoViewModel::class)
@Route(path = "/home/activity/shenghuo/jiedao")
class JieDaoActivity : BaseSuperListActivity<JieDaoViewModel>(), XTabLayout.OnTabSelectedListener {
    /**
     * l乡镇列表
     */
    override fun getLayoutId(): Int {
        return R.layout.main_activity_shenghuo_jie_dao
    }

    override fun initView() {
        toolbar.setBack(this)
        toolbar.titleView.setOnClickListener {
            // The popup gets the current street list and the height of switchView; the !! throws
            // if switchView is null.
            val popup = JieDaoPopup(this, getViewModel().streetData.value, switchView!!.height)
            popup.createPopup()
            popup.showAsDropDown(toolbar)
            // categoryId is set to -998 before moving to tab 0 so that onTabSelected, if it fires,
            // neither overwrites categoryId nor loads; it is then set to null before the single
            // loadData call.
            popup.onItemSelected = {
                showStreen(it)
                getViewModel().jieDaoId = it.id
                getViewModel().categoryId = -998
                tabLayout.setCurrentTabPosition(0)
                //加载新闻
                getViewModel().categoryId = null
                loadData()
            }
        }
    }

    override fun getSuperRecyclerView(): SuperRecyclerView
        = recycleView!!

    override fun initData() {
        super.initData()
        // The empty state is chosen after appending, so it shows only when the adapter is still
        // empty after this batch.
        getViewModel().mainData.observe(this) {
            listSwitchService.showContent()
            adapter.addData(it)
            notifyDataChanged()
            if (adapter.isEmpty) {
                listSwitchService.showEmpty()
            }
        }
        getViewModel().categoryData.observe(this) {
            it?.apply {
                // Tabs are rebuilt on every emission; position stays 0 unless an item's category
                // equals categoryId, e.g. a categoryId matching the third item gives 2.
                tabLayout.removeAllTabs()
                var position = 0
                forEachIndexed { index, categoryData ->
                    val tab = tabLayout.newTab()
                    tab.setCustomView(R.layout.main_item_tab_jiedao)
                    tab.setText(categoryData.name)
                    tab.setIcon(R.color.translucent)
                    tab.textView.run {
                        setTextColor(DrawableUtils.createColorStateList(R.color.gray_99, R.color.colorPrimary))
                    }
                    tab.imageView.run {
                        load(categoryData.icon, requestOptions = RequestOptions.placeholderOf(R.color.white))
                    }
                    (tab.view as ViewGroup).findViewById<ImageView>(R.id.iconSelect).run {
                        load(categoryData.iconSelect, requestOptions = RequestOptions.placeholderOf(R.color.white))
                    }
                    // Added unselected so adding does not fire onTabSelected; the selection is
                    // applied explicitly below.
                    tabLayout.addTab(tab, false)
                    if (categoryData.category == getViewModel().categoryId) {
                        position = index
                    }
                }
                // With an empty category list position is 0 but the count is 0, so the
                // selected-state swap is skipped.
                if (tabLayout.getTabCount() > position) {
                    //索引越界
                    setTabSelectedState(tabLayout.getTabAt(position)!!, true)
                }
                tabLayout.setCurrentTabPosition(position, false)
            }
        }
        getViewModel().streetData.observe(this) {
            it?.apply {
                // Titles the toolbar with the first street marked select, else the first street,
                // else null.
                showStreen(firstOrNull { it.select } ?: getOrNull(0))
            }
        }
        tabLayout.addOnTabSelectedListener(this)
    }


    override fun onLoadMore() {
        getViewModel().loadData(false)
    }

    override fun onTabSelected(tab: XTabLayout.Tab) {
        setTabSelectedState(tab, true)
        // data is null when the category list is unset or shorter than the tab position, which
        // makes categoryId null.
        val data = getViewModel().categoryData.value?.getOrNull(tab.position)
        //切换街道时(-998) 不清空数据 不重新加载
        if (getViewModel().categoryId != -998) {
            getViewModel().categoryId = data?.category
            loadData()
        }
    }

    override fun onTabUnselected(tab: XTabLayout.Tab) {
        setTabSelectedState(tab, false)
    }


    override fun onTabReselected(tab: XTabLayout.Tab?) {

    }

    /**
     * 更新选中状态
     */
    private fun setTabSelectedState(tab: XTabLayout.Tab, isSelected: Boolean) {
        // Shows exactly one of the two icons: the plain image when unselected, the iconSelect
        // image when selected.
        tab.imageView.run {
            setVisibility(!isSelected)
        }
        (tab.view as ViewGroup).findViewById<ImageView>(R.id.iconSelect).run {
            setVisibility(isSelected)
        }
    }

    override val adapter: JieDaoAdapter by lazy {
        JieDaoAdapter(this, null)
    }

    val listSwitchService: LoadSwitchService by lazy {
        LoadSwitch.getDefault().register(getSuperRecyclerView(), BaseUtils.safeClick(this, this))
    }

    override fun onRefresh() {
        getViewModel().loadData(true)
    }

    // Both retry paths run the default empty-click handling and then reload with true, as
    // onRefresh does.
    override fun onRetry(context: ContextData?) {
        DefaultLoadSwitchClick.onEmptyClick(this, context)
        getViewModel().loadData(true)
    }

    override fun onEmptyRetry(context: ContextData?) {
        DefaultLoadSwitchClick.onEmptyClick(this, context)
        getViewModel().loadData(true)
    }

    private fun loadData() {
        scrollToPosition(0)
        // The loading view replaces only a status view that is currently shown; visible list
        // content stays under the refresh indicator.
        if (listSwitchService.isStatusShown) {
            listSwitchService.showLoading(ContextData())
        }
        refreshLayout.isRefreshing = true
    }

    // A null street sets a null title; the arrow drawable and its 5dp padding are applied again on
    // every call.
    private fun showStreen(data: StreetData?) {
        toolbar.setTitle(data?.name)
        toolbar.titleView.run {
            compoundDrawablePadding = DimensUtils.dip2px(5f)
        }
        DrawableUtils.textViewDrawable(toolbar.titleView, R.drawable.ic_arror_bottom_solid).apply {
            location(3)
            size(10)
            set()
        }
    }
}
