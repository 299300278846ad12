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

    override fun A(): Int = R.layout.main_activity_news_list_time

    override fun E() {
        super.E()

        // The adapter is given each new list before the empty check, so the empty view reflects
        // the latest result.
        T().listLiveData.observe(this, Observer {
            adapter.addData(it)
            notifyDataChanged()
            if (adapter.isEmpty) {
                showEmpty()
            }
        })

        // The drawer starts locked closed. Month data unlocks it and opens it, and every later
        // emission opens it again.
        T().monthLiveData.observe(this, Observer {
            drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            timeSelectView.setMonthData(it.monthList, it.selectedYear, it.selectedMonth)
            drawerlayout.openDrawer(timeSelectView)
        })
    }

    override fun G() {
        b.setBack(this)
        b.q()
        c.n()
        b.p("Timeline")

        val action = ImageAction(b, R.mipmap.main_icon_rili)
        action.f()
        b.b(action)
        // The selector is reset to the model's current year and month first. The drawer opens here
        // only once month data exists, since before that it is still locked and has nothing to
        // show.
        b.setOnActionClickListener { _, _ ->
            timeSelectView.setSelectedDates(
                T().selectedYear,
                T().selectedMonth
            )
            if (T().monthLiveData.value != null) {
                drawerlayout.openDrawer(timeSelectView);
            }
        }

        drawerlayout.setEdgeSize()
        timeSelectView.onOkListener = { year, month ->
            drawerlayout.closeDrawer(timeSelectView)
            // The choice is stored on the model before either branch, so whichever load follows
            // uses the new year and month.
            T().selectedYear = year
            T().selectedMonth = month
            if (switchService.a()) {
                T().loadData(true)
            } else {
                refreshLayout.setRefreshing(true)
            }
        }
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        drawerlayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                // slideOffset runs from 0 (closed) to 1 (open). At 0.5 the scale is 0.95, and with
                // a 300px drawer translationX is -300 × 0.9 × 0.5 = -135. Fully open gives scale
                // 0.9 and -240.
                val scaleFactor = (1 - slideOffset * 0.1).toFloat()
                contentView.scaleX = scaleFactor
                contentView.scaleY = scaleFactor
                contentView.translationX = -timeSelectView.width * ((1 - slideOffset * 0.2)).toFloat() * slideOffset
            }
        })
    }

    override fun getSuperRecyclerView(): SuperRecyclerView = recycleView

    override fun onRefresh() {
        T().loadData(true)
    }

    override fun I() = true

    override fun j() {
        T().loadData(false)
    }

    // Back closes an open drawer instead of leaving the screen.
    override fun onBackPressed() {
        if (drawerlayout.isDrawerOpen(timeSelectView)) {
            drawerlayout.closeDrawer(timeSelectView);
        } else {
            super.onBackPressed()
        }
    }

    // Same reload as onRefresh.
    override fun u(data: ContextData?) {
        super.u(data)
        T().loadData(true)
    }

    override fun w(data: ContextData?) {
        super.w(data)
        T().loadData(true)
    }
}
