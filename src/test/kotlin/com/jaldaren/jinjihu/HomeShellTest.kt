/*
 * Drives the home shell in HomeActivity: startHome marks the agreement accepted and waits 5000 ms,
 * then the tests reach the MainFragment through the pager adapter. The tests cover the bottom bar
 * switching the ViewPager and posting re-taps on HOME_BUTTON_REPET_SELECT. They also cover the 生活
 * tab leading to a tabbed NewsListActivity, the search box opening SearchActivity from 发现 and 政务,
 * and the back-twice exit with its toast.
 */
package com.jaldaren.jinjihu

import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.jaldaren.jinjihu.common.utils.db.AppSharedPreUtils
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import com.jaldaren.jinjihu.module.main.view.activity.NewsListActivity
import com.jaldaren.jinjihu.module.main.view.activity.SearchActivity
import com.jaldaren.jinjihu.module.main.view.fragment.HomeFragment
import com.jaldaren.jinjihu.module.main.view.fragment.MainFragment
import com.jaldaren.jinjihu.module.main.view.fragment.ShengHuoFragment
import com.welranor.livedatabus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The home shell: five bottom tabs, the top tabs with 生活 and 搜索, re-tap, back twice to leave. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    private fun startHome(): HomeActivity {
        // startHome casts the launch result to HomeActivity, so these two calls must leave the
        // launch going straight to home; the cast throws otherwise.
        AppSharedPreUtils.isLikeFirst
        AppSharedPreUtils.setXieyiAgreed()
        return Device.start(5000) as HomeActivity
    }

    @Test
    fun fiveTabsDriveThePagerAndReTapPostsItsPosition() {
        Api.reset("recommend" to { """{"code":1,"msg":"ok","currentPage":1,"pageCount":1,"list":[{"id":1,"title":"园区新闻","show_type":1}]}""" })
        val home = startHome()
        val pager = Device.find<ViewPager>(R.id.viewPager)
        val main = home.pagerAdapter.getFragment(0) as MainFragment
        assertEquals(listOf("发现", "推荐", "政务", "生活"), Device.texts(main.requireView().findViewById(R.id.tabLayout)))
        assertTrue(main.adapter.currentFragment is HomeFragment)

        val bar = Device.find<ViewGroup>(R.id.bottomNavigationBar)
        assertEquals(listOf("首页", "村乡", "直播", "视频", "我的"), Device.texts(bar))
        // Clicks in a mixed order, so each position is reached from a different tab; the loop ends
        // on tab 1.
        for (i in listOf(4, 2, 3, 1)) {
            Device.click(bar.getChildAt(i))
            assertEquals(i, pager.currentItem)
        }
        val posted = ArrayList<Int?>()
        // Registered only after the loop, so its clicks are not in posted. Clicking 1 while 1 is
        // shown is a re-tap and posts 1; clicking 0 then only switches, and the later click on 0
        // again posts 0.
        EventBus.get("HOME_BUTTON_REPET_SELECT").registerForever { posted.add(it as Int?) }
        Device.click(bar.getChildAt(1))
        Device.click(bar.getChildAt(0))
        assertEquals(0, pager.currentItem)
        assertEquals(listOf<Int?>(1), posted)

        Device.click(bar.getChildAt(0), 1500)
        assertEquals(listOf<Int?>(1, 0), posted)
        // Two page-1 requests: one when home opened, and one more after the re-tap of tab 0.
        assertEquals(listOf("1", "1"), Api.called("recommend").map { it["page"] })
    }

    @Test
    fun theLifeTabLeadsToTheTabbedCategoryListAndTheTopSearchOpensSearch() {
        Api.reset("shengHuoIndexV2" to { """{"code":1,"msg":"ok","data":{"headimg":"","list":[{"name":"民生","show_type":1,"items":[{"id":21,"title":"社保就业"},{"id":22,"title":"医疗健康"}]},
            {"name":"生活区","show_type":2,"items":[{"id":2,"title":"西城街道"}]}]}}""" },
            "faxianNewsList" to { """{"code":1,"msg":"ok","list":[],"currentPage":1,"pageCount":1}""" })
        val main = startHome().pagerAdapter.getFragment(0) as MainFragment
        Device.tap("生活", ms = 2000)
        assertTrue(main.adapter.currentFragment is ShengHuoFragment)
        shows("民生", "生活区", "西城街道")
        val cells = Device.views(main.adapter.currentFragment.requireView()).filter { it is ImageView && it.hasOnClickListeners() } // 民生's cells show only a picture
        // cells[1] is the second picture cell, 医疗健康 (id 22), as the news_type sent to
        // faxianNewsList confirms; the opened list still shows both items of 民生 as tabs.
        val list = Device.click(cells[1], 2000) as NewsListActivity
        assertEquals(listOf("社保就业", "医疗健康"), Device.texts(list.findViewById(R.id.tabLayout)))
        assertEquals(listOf("22"), Api.called("faxianNewsList").map { it["news_type"] })
        Device.back()

        for (tab in listOf("发现", "政务")) {
            Device.tap(tab)
            assertTrue(Device.click(main.requireView().findViewById(R.id.searchView), 1500) is SearchActivity)
            Device.back()
        }
    }

    @Test
    fun backTwiceWithinTwoSecondsLeaves() {
        Api.reset()
        val home = startHome()
        // The first back only toasts. After more than two seconds, the next back counts as a first
        // one again, and only a back within two seconds of it finishes home.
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
