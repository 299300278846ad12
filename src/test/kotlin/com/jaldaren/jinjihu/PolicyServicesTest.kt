/*
 * Checks the policy screens. The zhengCe groups and their children are listed under 全部政策. Tapping
 * a child opens a screen that loads zhengCeNewsList with the child id as news_type. That answer is
 * grouped: each group's title heads its news rows, and the row spacing leaves room for each
 * group's header.
 */
package com.jaldaren.jinjihu

import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.view.activity.NewsDetailsTuwenActivity
import com.jaldaren.jinjihu.module.main.view.activity.PolicyServiceActivity
import com.jaldaren.jinjihu.module.main.view.activity.PolicyServiceNextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The policy groups (zhengCe), then a child's news (zhengCeNewsList) under a sticky title per group. */
@RunWith(RobolectricTestRunner::class)
class PolicyServicesTest {
    /**
     * A news row whose id also sets the day in pub_time, so each row's time text is distinct.
     */
    private fun row(id: Int, title: String) = """{"id":$id,"show_type":1,"title":"$title","news_src":"人社局","pub_time":"2024-03-0$id 09:00"}"""

    @Test
    fun aChildOfAGroupOpensItsNewsWithTheGroupTitlesOverTheirRows() {
        Api.reset("zhengCe" to { """{"code":1,"msg":"ok","data":[
                {"id":110,"title":"企业扶持","children":[{"id":111,"title":"资金补贴"}]},
                {"id":120,"title":"人才引进","children":[{"id":121,"title":"落户办理"},{"id":122,"title":"安居补贴"}]}]}""" },
            "zhengCeNewsList" to { """{"code":1,"msg":"ok","data":[{"id":1,"title":"申报通知","news_list":[${row(1, "落户申报")},${row(2, "材料清单")}]},
                {"id":2,"title":"空组","news_list":null},{"id":3,"title":"政策解读","news_list":[${row(3, "一图读懂")}]}]}""" })
        Device.start()
        RouterJump.openPolicyService()
        Device.run(2000)
        assertTrue(Device.top is PolicyServiceActivity)
        assertEquals(listOf("全部政策", "企业扶持", "资金补贴", "人才引进", "落户办理", "安居补贴"), Device.texts())

        assertTrue(Device.tap("落户办理", ms = 2000) is PolicyServiceNextActivity)
        assertEquals("121", Api.called("zhengCeNewsList").single()["news_type"])
        // Only the child title and the news rows count as texts here; the group titles live in the
        // header adapter's data.
        assertEquals(listOf("落户办理", "落户申报", "2024-03-01 09:00", "材料清单", "2024-03-02 09:00", "一图读懂", "2024-03-03 09:00"), Device.texts())
        val next = Device.top as PolicyServiceNextActivity
        // The adapter data holds one entry per group. The group with a null news_list is not a
        // header and has an empty title.
        assertEquals(listOf(true to "申报通知", false to "", true to "政策解读"), next.headerAdapter.data.map { it.isHeader to it.headerTitle })
        val rows = next.recyclerView.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
        // The first row sits below a header gap and the second follows it with no gap. The third
        // sits as far below the second as the first sits from the top, which is room for the next
        // group's header.
        assertTrue(rows[0].top > 0 && rows[1].top == rows[0].bottom && rows[2].top - rows[1].bottom == rows[0].top)

        // Rows in the grouped list open the plain article details screen with their own id.
        assertTrue(Device.tap("一图读懂", ms = 2000) is NewsDetailsTuwenActivity)
        assertEquals("3", Api.called("newsDetail").single()["id"])
    }
}
