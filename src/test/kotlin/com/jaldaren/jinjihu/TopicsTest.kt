/*
 * Follows discover's 专题 row to the topics list and into one topic, whose news comes in two pages.
 * The scripted ztNewsList answers by page, with a picture-text row on page 1 and a file_type 1 row
 * on page 2. The test expects the file_type 1 row to open the video detail.
 */
package com.jaldaren.jinjihu

import android.widget.ImageView
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.view.activity.NewsDetailsVideoActivity
import com.jaldaren.jinjihu.module.main.view.activity.SubjectDetailsActivity
import com.jaldaren.jinjihu.module.main.view.activity.SubjectListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The topics list (ztList) from discover's topic title, and a topic's news (ztNewsList). */
@RunWith(RobolectricTestRunner::class)
class TopicsTest {
    /**
     * A news row for ztNewsList. file_type defaults to 0, and 1 is passed for the row that must
     * open as video.
     */
    private fun row(id: Int, title: String, file: Int = 0) = """{"id":$id,"show_type":2,"file_type":$file,"title":"$title"}"""

    @Test
    fun theTopicTitleOpensTheTopicsAndATopicItsNewsPageByPage() {
        Api.reset("recommend" to { """{"code":1,"msg":"ok","list":[],"currentPage":1,"pageCount":1}""" },
            "faxianHome" to { """{"code":1,"msg":"ok","data":{"list":[{"name":"专题","show_type":3,"items":[]}]}}""" },
            "ztList" to { """{"code":1,"msg":"ok","data":[{"id":1,"title":"科创企业成长记","summary":"走近科创企业","bg_img":"","tags":["科创","企业"],"add_time":"2024-06-01"},{"id":2,"title":"教育资源扩容","summary":"","tags":["教育"],"add_time":"2024-05-10"}]}""" },
            "ztNewsList" to {
                val info = """"ztInfo":{"id":1,"title":"科创企业成长记","bg_img":"http://127.0.0.1:9/zt.png"}"""
                if (it["page"] == "1") """{"code":1,"msg":"ok","list":[${row(7, "研发补贴问答")}],"currentPage":1,"pageCount":2,$info}"""
                else """{"code":1,"msg":"ok","list":[${row(8, "孵化器探访", 1)}],"currentPage":2,"pageCount":2,$info}"""
            })
        Device.start()
        RouterJump.openMain(0)
        Device.run(2000)
        Device.tap("发现", ms = 2000)
        assertTrue(Device.tap("专题", ms = 2000) is SubjectListActivity)
        // Topic 2's blank summary adds no text, so its title is followed directly by its one tag
        // and its date, while each tag of topic 1 is its own text.
        assertEquals(listOf("专题报道", "科创企业成长记", "走近科创企业", "科创", "企业", "2024-06-01", "教育资源扩容", "教育", "2024-05-10"), Device.texts())

        assertTrue(Device.tap("科创企业成长记", ms = 2000) is SubjectDetailsActivity)
        assertTrue(Device.find<ImageView>(R.id.imageView).isShown)
        // The header title, the rows of both pages and the end marker: page 1's pageCount 2 made
        // the list fetch page 2 on its own.
        assertEquals(listOf("科创企业成长记", "研发补贴问答", "孵化器探访", "没有更多了"), Device.texts())
        // Both page requests carry zt_id 1, the id of the tapped topic.
        assertEquals(listOf("1" to "1", "1" to "2"), Api.called("ztNewsList").map { it["zt_id"] to it["page"] })

        assertTrue(Device.tap("孵化器探访", ms = 2000) is NewsDetailsVideoActivity)
        // 孵化器探访 has file_type 1, so it opens the video detail, which requests id 8.
        assertEquals("8", Api.called("newsDetail").single()["id"])
    }
}
