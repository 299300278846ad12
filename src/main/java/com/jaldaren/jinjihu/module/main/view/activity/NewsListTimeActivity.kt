/*
 * Lists timeline news with pull-to-refresh and load-more, and lets the user filter by month from a
 * side drawer. The view model pushes page results through listLiveData, which are appended to the
 * adapter. It pushes the month list through monthLiveData, which unlocks and opens the drawer.
 * Picking a month stores the year and month on the view model and reloads from the first page. The
 * drawer stays locked closed until month data first arrives.
 */
package com.jaldaren.jinjihu.module.main.view.activity

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.supertoobar.ImageAction
import com.welranor.xrecycleview.SuperRecyclerView
import com.jaldaren.jinjihu.common.utils.extend.setEdgeSize
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListActivity
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.other.NewsRecommendAdapter
import com.jaldaren.jinjihu.module.main.viewmodel.NewsListTimeModel
import kotlinx.android.synthetic.main.main_activity_news_list_time.*

@IViewModel(NewsListTimeModel::class)
@Route(path = "/home/activity/news/list/time")
class NewsListTimeActivity : BaseSuperListActivity<NewsListTimeModel>() {
    override val adapter: NewsRecommendAdapter by lazy { NewsRecommendAdapter(this, null) }

    override fun getLayoutId(): Int = R.layout.main_activity_news_list_time

    override fun initData() {
        super.initData()

        // Each delivery is appended rather than replacing the list, and the empty view shows only
        // when the adapter still holds nothing after the append.
        getViewModel().listLiveData.observe(this, Observer {
            adapter.addData(it)
            notifyDataChanged()
            if (adapter.isEmpty) {
                showEmpty()
            }
        })

        getViewModel().monthLiveData.observe(this, Observer {
            drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            timeSelectView.setMonthData(it.monthList, it.selectedYear, it.selectedMonth)
            drawerlayout.openDrawer(timeSelectView)
        })
    }

    override fun setupViews() {
        toolBar.setBack(this)
        toolBar.addStatusBarPadding()
        statusBarCompat.setStatusDarkColor()
        toolBar.setTitle("Timeline")

        val action = ImageAction(toolBar, R.mipmap.main_icon_rili)
        action.build()
        toolBar.addAction(action)
        // Reopens the drawer preset to the view model's current selection, but only once month
        // data exists, so a tap before it loads does nothing.
        toolBar.setOnActionClickListener { _, _ ->
            timeSelectView.setSelectedDates(
                getViewModel().selectedYear,
                getViewModel().selectedMonth
            )
            if (getViewModel().monthLiveData.value != null) {
                drawerlayout.openDrawer(timeSelectView);
            }
        }

        drawerlayout.setEdgeSize()
        // When the status view is shown, data loads directly from page one. Otherwise the refresh
        // indicator is switched on instead.
        timeSelectView.onOkListener = { year, month ->
            drawerlayout.closeDrawer(timeSelectView)
            getViewModel().selectedYear = year
            getViewModel().selectedMonth = month
            if (switchService.isStatusShown) {
                getViewModel().loadData(true)
            } else {
                refreshLayout.setRefreshing(true)
            }
        }
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        drawerlayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                // Shrinks the content and slides it left as the drawer opens. At offset 0.5 the
                // scale is 0.95 and the shift is 0.45 drawer widths, and fully open gives 0.9 and
                // 0.8 widths.
                val scaleFactor = (1 - slideOffset * 0.1).toFloat()
                contentView.scaleX = scaleFactor
                contentView.scaleY = scaleFactor
                contentView.translationX = -timeSelectView.width * ((1 - slideOffset * 0.2)).toFloat() * slideOffset
            }
        })
    }

    override fun getSuperRecyclerView(): SuperRecyclerView = recycleView

    override fun onRefresh() {
        getViewModel().loadData(true)
    }

    override fun isSwipeEnabled() = true

    override fun onLoadMore() {
        // false asks for the next page, while refresh and both retries pass true to start over.
        getViewModel().loadData(false)
    }

    override fun onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is shut.
        if (drawerlayout.isDrawerOpen(timeSelectView)) {
            drawerlayout.closeDrawer(timeSelectView);
        } else {
            super.onBackPressed()
        }
    }

    override fun onEmptyRetry(data: ContextData?) {
        super.onEmptyRetry(data)
        getViewModel().loadData(true)
    }

    override fun onErrorRetry(data: ContextData?) {
        super.onErrorRetry(data)
        getViewModel().loadData(true)
    }
}
