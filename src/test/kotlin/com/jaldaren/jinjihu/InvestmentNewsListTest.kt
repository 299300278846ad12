/*
 * Drives the investment news list end to end under Robolectric. A stubbed zhengwuNewsList answer
 * is loaded through RouterJump.openTouzhiNewsList for type 231, and the rendered texts are
 * compared in screen order. Tapping the image row must then open the image details screen and send
 * its id to newsDetail.
 */
package com.jaldaren.jinjihu

import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.view.activity.NewsDetailsImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The investment news (zhengwuNewsList of 231/232), every row shown as a plain news row. */
@RunWith(RobolectricTestRunner::class)
class InvestmentNewsListTest {
    @Test
    fun everyRowShowsAsAPlainNewsRow() {
        Api.reset("zhengwuNewsList" to { """{"code":1,"msg":"ok","currentPage":1,"pageCount":1,
            "gov_data":{"department":"投资促进","title":"投资动态"},
            "list":[{"id":21,"show_type":4,"title":"外资同比增长","summary":"制造业过半","news_src":"商务频道","pub_time":"2024-04-02 14:00"},
                    {"id":22,"show_type":3,"file_type":2,"title":"签约现场","news_src":"招商局","pub_time":"2024-04-01 10:00","news_imgs":["a","b","c"]}]}""" })
        Device.start()
        RouterJump.openTouzhiNewsList(231)
        Device.run(3000)
        // The gov_data title and department head the list. Each row, whether show_type 4 or 3,
        // shows its title and then its source and time joined by three spaces. The end of the list
        // reads 没有更多了 because pageCount is 1.
        assertEquals(listOf("投资动态", "投资促进", "投资动态", "外资同比增长", "商务频道   2024-04-02 14:00", "签约现场", "招商局   2024-04-01 10:00", "没有更多了"), Device.texts())
        assertEquals("231", Api.called("zhengwuNewsList").single()["news_type"])

        // The show_type 3 row with file_type 2 leads to the image details screen, not the plain
        // article screen.
        assertTrue(Device.tap("签约现场", ms = 2000) is NewsDetailsImageActivity)
        assertEquals("22", Api.called("newsDetail").single()["id"])
    }
}
