package com.jaldaren.jinjihu

import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.jaldaren.jinjihu.common.utils.db.AppSharedPreUtils
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import com.jaldaren.jinjihu.module.main.view.fragment.HomeFragment
import com.jaldaren.jinjihu.module.main.view.fragment.MainFragment
import com.welranor.livedatabus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The home shell: five bottom tabs, re-tap, back twice to leave. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    private fun startHome(): HomeActivity {
        AppSharedPreUtils.isLikeFirst
        AppSharedPreUtils.isXieyiAgreed()
        return Device.start(5000) as HomeActivity
    }

    @Test
    fun fiveTabsDriveThePagerAndReTapPostsItsPosition() {
        Api.reset("recommend" to { """{"code":1,"msg":"ok","currentPage":1,"pageCount":1,"list":[{"id":1,"title":"园区新闻","show_type":1}]}""" })
        val home = startHome()
        val pager = Device.find<ViewPager>(R.id.viewPager)
        val main = home.pagerAdapter.getFragment(0) as MainFragment
        assertEquals(listOf("发现", "推荐", "政务"), Device.texts(main.requireView().findViewById(R.id.tabLayout)))
        assertTrue(main.adapter.b() is HomeFragment)

        val bar = Device.find<ViewGroup>(R.id.bottomNavigationBar)
        assertEquals(listOf("首页", "村乡", "直播", "视频", "我的"), Device.texts(bar))
        for (i in listOf(4, 2, 3, 1)) {
            Device.click(bar.getChildAt(i))
            assertEquals(i, pager.currentItem)
        }
        val posted = ArrayList<Int?>()
        EventBus.get("HOME_BUTTON_REPET_SELECT").registerForever { posted.add(it as Int?) }
        Device.click(bar.getChildAt(1))
        Device.click(bar.getChildAt(0))
        assertEquals(0, pager.currentItem)
        assertEquals(listOf<Int?>(1), posted)

        Device.click(bar.getChildAt(0), 1500)
        assertEquals(listOf<Int?>(1, 0), posted)
        assertEquals(listOf("1", "1"), Api.called("recommend").map { it["page"] })
    }

    @Test
    fun backTwiceWithinTwoSecondsLeaves() {
        Api.reset()
        val home = startHome()
        Device.back()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        Thread.sleep(2100) // the shell reads the wall clock
        ShadowToast.reset()
        Device.back()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        Device.back()
        assertTrue(home.isFinishing)
    }
}
