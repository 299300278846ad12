/*
 * Follows the home feed's calendar icon into the month news screen and drives its drawer of years
 * and months. The first newsListByMonth answer both fills the list and supplies monthList and the
 * selected year and month, which fill and preselect the drawer. Picking a year and month and
 * confirming must reload with those values. Reset followed by confirm must only toast and send
 * nothing.
 */
package com.jaldaren.jinjihu

import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.jaldaren.jinjihu.common.utils.db.AppSharedPreUtils
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import com.jaldaren.jinjihu.module.main.view.activity.NewsListTimeActivity
import com.jaldaren.jinjihu.module.main.view.fragment.HomeFragment
import com.jaldaren.jinjihu.module.main.view.fragment.MainFragment
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** News by month from the home feed's calendar icon. */
@RunWith(RobolectricTestRunner::class)
class NewsByMonthTest {
    @Test
    fun theDrawerIsFilledFromTheFirstAnswerAndItsPickReloadsTheList() {
        // When the request has no year or month, the stub uses 2024 and 6. Each answer's title
        // therefore shows which month was asked for.
        Api.reset("newsListByMonth" to {
            val y = it["year"] ?: "2024"
            val m = it["month"] ?: "6"
            """{"code":1,"msg":"ok","currentPage":1,"pageCount":1,"list":[{"id":1,"title":"${y}年${m}月新闻","show_type":1}],
               "monthList":[{"year":"2024","month":["5","6"]},{"year":"2023","month":["11","12"]}],"selectedYear":"2024","selectedMonth":"6"}"""
        })
        // These two calls prepare stored preferences before start. The cast to HomeActivity below
        // needs home to be on top after 5 s.
        AppSharedPreUtils.isLikeFirst
        AppSharedPreUtils.setXieyiAgreed()
        val main = (Device.start(5000) as HomeActivity).pagerAdapter.getFragment(0) as MainFragment
        // The calendar icon lives in the feed fragment at index 1 of the main fragment's adapter.
        val rili = (main.adapter.getFragment(1) as HomeFragment).requireView().findViewById<View>(R.id.actionRili)
        assertTrue(Device.click(rili, 2000) is NewsListTimeActivity)
        Device.runDrawn(1000)
        val drawer = Device.find<DrawerLayout>(R.id.drawerlayout)
        val select = Device.find<View>(R.id.timeSelectView)
        assertTrue(drawer.isDrawerOpen(select))
        assertTrue(Device.texts(Device.find(R.id.recycleView)).contains("2024年6月新闻"))
        // The drawer opens by itself, listing the years from monthList and the months of the
        // selected year 2024, with 6月 preselected.
        assertEquals(listOf("选择年份", "2024", "2023", "选择月份", "5月", "6月", "重置", "确定"), Device.texts(select))
        assertTrue(Device.findText("6月", select)!!.isSelected)

        // Years and months are tapped through the parent of their text view.
        Device.click(Device.findText("2023", select)!!.parent as View)
        Device.click(Device.findText("11月", select)!!.parent as View)
        Device.click(Device.find(R.id.actionOk), 1500)
        Device.runDrawn(1000)
        assertFalse(drawer.isDrawerOpen(select))
        // The first request carries only page. The second carries the picked year 2023 and month
        // 11. The sign parameter is left out of the comparison.
        assertEquals(listOf(mapOf("page" to "1"), mapOf("page" to "1", "year" to "2023", "month" to "11")),
            Api.called("newsListByMonth").map { it.filterKeys { k -> k != "sign" } })
        assertEquals(listOf("2023年11月新闻"), Device.texts(Device.find(R.id.recycleView)).filter { it.endsWith("新闻") })

        val bar = (Device.top as NewsListTimeActivity).toolBar
        // The last image view in the toolbar other than back reopens the drawer, which must still
        // show 11月 as selected.
        Device.click(Device.views(bar).filterIsInstance<ImageView>().last { it != bar.backButton })
        Device.runDrawn(1000)
        assertTrue(drawer.isDrawerOpen(select))
        assertTrue(Device.findText("11月", select)!!.isSelected)
        // Reset clears the month choices, leaving only the year list and the two buttons.
        Device.click(Device.find(R.id.actionReset))
        assertEquals(listOf("选择年份", "2024", "2023", "重置", "确定"), Device.texts(select))
        // Confirming with no month chosen must toast 请选择日期 and send no third request.
        Device.click(Device.find(R.id.actionOk))
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast())
        assertEquals(2, Api.called("newsListByMonth").size)
    }
}
