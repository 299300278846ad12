/*
 * Tests a department's news list opened with id 51. Pages 1 and 2 of zhengwuNewsList fill the rows
 * under a header taken from gov_data. Tapping a row opens its detail. A 22-character source is
 * shown as its first 20 characters followed by "...".
 */
package com.jaldaren.jinjihu

import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.view.activity.NewsDetailsTuwenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A department's news (zhengwuNewsList) under its header, page by page. */
@RunWith(RobolectricTestRunner::class)
class DepartmentNewsListTest {
    private fun row(id: Int, title: String, src: String) = """{"id":$id,"show_type":1,"title":"$title","news_src":"$src","pub_time":"2024-05-0$id 15:00"}"""

    @Test
    fun theDepartmentHeaderAndItsNewsPageByPage() {
        Api.reset("zhengwuNewsList" to {
            val gov = """"gov_data":{"background":"http://127.0.0.1:9/bg.png","department":"园区经济发展委员会","name":"经济发展","title":"经发委"}"""
            if (it["page"] == "1") """{"code":1,"msg":"ok","list":[${row(1, "重点项目推进会", "经发委")}],"currentPage":1,"pageCount":2,$gov}"""
            else """{"code":1,"msg":"ok","list":[${row(2, "招商政策解读", "一二三四五六七八九十一二三四五六七八九十二十一")}],"currentPage":2,"pageCount":2,$gov}"""
        })
        Device.start()
        RouterJump.openZhengwuNewsList(51)
        Device.run(3000)
        assertEquals(listOf("经发委", "园区经济发展委员会", "经发委", "重点项目推进会", "经发委", "2024-05-01 15:00",
            "招商政策解读", "一二三四五六七八九十一二三四五六七八九十...", "2024-05-02 15:00", "没有更多了"), Device.texts())
        // Both pages send news_type 51, the id given to the router, and page 2 is asked for even
        // though the test never scrolls.
        assertEquals(listOf("1" to "51", "2" to "51"), Api.called("zhengwuNewsList").map { it["page"] to it["news_type"] })

        assertTrue(Device.tap("招商政策解读", ms = 2000) is NewsDetailsTuwenActivity)
        // Exactly one detail request is sent, and it carries the tapped row's id, 2.
        assertEquals("2", Api.called("newsDetail").single()["id"])
    }
}
