/*
 * Opens the 政务 tab with a zhengwuIndexV2 answer of two sections and checks tile order, the header
 * image, and which screen each tile opens. Each tap is followed by Device.back so the next tap
 * finds the tab again. The closing Api.called checks show which request each opened screen made
 * with its tile's id.
 */
package com.jaldaren.jinjihu

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.view.activity.FunAreaActivity
import com.jaldaren.jinjihu.module.main.view.activity.PolicyServiceActivity
import com.jaldaren.jinjihu.module.main.view.activity.TouzhiNewsListActivity
import com.jaldaren.jinjihu.module.main.view.activity.ZhengWuNewsListActivity
import com.jaldaren.jinjihu.module.main.view.fragment.MainFragment
import com.jaldaren.jinjihu.module.main.view.fragment.ZhengWuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The government tab (zhengwuIndexV2); each tile opens its screen by FindContentData's jump rule. */
@RunWith(RobolectricTestRunner::class)
class GovernmentHomeTest {
    @Test
    fun sectionsShowTheirTilesAndEachTileOpensItsScreen() {
        Api.reset("recommend" to { """{"code":1,"msg":"ok","list":[],"currentPage":1,"pageCount":1}""" },
            "zhengwuIndexV2" to { """{"code":1,"msg":"ok","data":{"headimg":"http://127.0.0.1:9/head.png","list":[
                {"name":"政务服务","show_type":1,"items":[{"id":100,"title":"政策服务","subtitle":"全部政策"},{"id":231,"title":"投资动态","subtitle":"外资"},{"id":232,"title":"招商项目","subtitle":"签约"}]},
                {"name":"部门动态","show_type":2,"items":[{"id":241,"title":"经济数据","subtitle":"园区数据"},{"id":51,"title":"经发委","subtitle":"经济发展"}]}]}}""" })
        Device.start()
        RouterJump.openMain(0)
        Device.run(2000)
        Device.tap("政务", ms = 2000)
        // The answer lists 投资动态 before 招商项目, yet the expected screen order swaps them, so this
        // pins the order the tab actually draws; dropWhile skips the texts above the first
        // section, such as the tab titles.
        assertEquals(listOf("政务服务", "政策服务", "全部政策", "招商项目", "签约", "投资动态", "外资", "部门动态", "经济数据", "园区数据", "经发委", "经济发展"),
            Device.texts().dropWhile { it != "政务服务" }.take(12))
        val main = (Device.top as FragmentActivity).supportFragmentManager.fragments.single { it is MainFragment }
        val zhengWu = main.childFragmentManager.fragments.single { it is ZhengWuFragment }
        // Only asks that the header ImageView is shown, not that a picture loaded.
        assertTrue(zhengWu.requireView().findViewById<ImageView>(R.id.imageView).isShown)

        assertTrue(Device.tap("政策服务", ms = 2000) is PolicyServiceActivity)
        Device.back()
        assertTrue(Device.tap("投资动态", ms = 2000) is TouzhiNewsListActivity)
        Device.back()
        assertTrue(Device.tap("经济数据", ms = 2000) is FunAreaActivity)
        Device.back()
        assertTrue(Device.tap("经发委", ms = 2000) is ZhengWuNewsListActivity)
        // 投资动态 (231) and 经发委 (51) both fetch zhengwuNewsList with their id as news_type, 经济数据
        // (241) fetches gongnengArea, and 政策服务 fetches zhengCe once.
        assertEquals(listOf("231", "51"), Api.called("zhengwuNewsList").map { it["news_type"] })
        assertEquals("241", Api.called("gongnengArea").single()["news_type"])
        assertEquals(1, Api.called("zhengCe").size)
    }
}
