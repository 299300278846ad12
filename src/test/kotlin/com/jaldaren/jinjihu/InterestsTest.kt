/*
 * Checks the interest picker SelectLikeActivity against answers whose whether_follow comes from
 * the followed set, so a saved choice shows up checked the next time the list loads. On first run
 * it opens at launch, ignores back, refuses an empty choice, and skips or saves its way to
 * HomeActivity. Opened from Me, it shows 取消, stays open on a refused save, and returns to the same
 * home on success.
 */
package com.jaldaren.jinjihu

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import com.jaldaren.jinjihu.module.user.R
import com.jaldaren.jinjihu.module.user.view.activity.SelectLikeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Choosing interests, on the first run from Welcome and later from Me. */
@RunWith(RobolectricTestRunner::class)
class InterestsTest {
    private val followed = LinkedHashSet<String>()

    /**
     * whether_follow is true only for ids already in followed, which a successful save refills.
     */
    private fun tag(id: String, name: String) = """{"category_id":"$id","category_name":"$name","whether_follow":${id in followed}}"""

    private fun answers(save: (Map<String, String>) -> String = { """{"code":1,"msg":"ok"}""" }) = Api.reset(
        "interestRecommed" to {
            """{"code":1,"msg":"ok","data":[{"category_id":"1","category_name":"资讯","sub_category":[${tag("3", "园区动态")},${tag("7", "交通出行")}]},
               {"category_id":"2","category_name":"政务","sub_category":[${tag("51", "经发委")}]}]}"""
        },
        "saveInterestRecommed" to save)

    /** Taps a tag; true when it shows as chosen (selected, with its tick). */
    private fun tap(name: String): Boolean {
        // The text is looked up again after the click, so the check reads whichever view shows it
        // then; a chosen tag is selected and shows its iconIv tick.
        val tv = Device.findText(name)!!
        Device.click(tv.parent as View)
        val row = Device.findText(name)!!
        return row.isSelected && (row.parent as ViewGroup).findViewById<View>(R.id.iconIv).visibility == View.VISIBLE
    }

    @Test
    fun firstRunHasNoBackRefusesAnEmptyChoiceAndSkipOpensHome() {
        answers()
        assertTrue(Device.start() is SelectLikeActivity)
        // drop(1) skips the one text shown above 跳过.
        assertEquals(listOf("跳过", "资讯", "园区动态", "交通出行", "政务", "经发委", "完成"), Device.texts().drop(1))
        assertTrue(Device.back() is SelectLikeActivity)
        Device.click(Device.find(R.id.actionOk))
        assertEquals("请选择内容", ShadowToast.getTextOfLatestToast())
        // A second tap on the same tag unselects it, so the choice is empty again and 完成 still
        // refuses without a request.
        assertTrue(tap("交通出行"))
        assertTrue(!tap("交通出行"))
        Device.click(Device.find(R.id.actionOk))
        assertEquals("请选择内容", ShadowToast.getTextOfLatestToast())
        assertTrue(Api.called("saveInterestRecommed").isEmpty())

        assertTrue(Device.click(Device.find(R.id.actionJump), 1000) is HomeActivity)
        assertTrue(Api.called("saveInterestRecommed").isEmpty())
    }

    @Test
    fun firstRunConfirmSavesTheChoiceAndOpensHome() {
        answers { """{"code":1,"msg":"ok"}""" }
        Device.start()
        tap("经发委")
        tap("园区动态")
        assertTrue(Device.click(Device.find(R.id.actionOk), 1000) is HomeActivity)
        // The taps went 经发委 then 园区动态, yet the ids come as 3 then 51, the list's order rather than
        // the tap order.
        assertEquals("""["3","51"]""", Api.called("saveInterestRecommed").single()["category_ids"])
        assertTrue(ShadowToast.showedToast("保存成功"))
    }

    @Test
    fun fromMeTheSavedChoicesComeBackCheckedARefusalKeepsTheScreenAndConfirmCloses() {
        followed.add("3")
        var refuse = true
        answers {
            if (refuse) """{"code":-1,"msg":"兴趣分类不存在"}"""
            else { followed.clear(); followed.addAll(Regex("\\d+").findAll(it["category_ids"]!!).map { m -> m.value }); """{"code":1,"msg":"ok"}""" }
        }
        Device.start()
        RouterJump.openMain(4)
        val home = Device.run(1500)
        assertTrue(Device.click(Device.find(R.id.subjectLayout), 1000) is SelectLikeActivity)
        assertEquals("取消", Device.find<TextView>(R.id.actionJump).text.toString())
        assertTrue(Device.findText("园区动态")!!.isSelected)
        assertTrue(tap("交通出行"))
        assertTrue(Device.click(Device.find(R.id.actionOk), 1000) is SelectLikeActivity)
        assertEquals("兴趣分类不存在", ShadowToast.getTextOfLatestToast())

        refuse = false
        // The second save succeeds and closes the picker, leaving the earlier home on top. It
        // sends 3, kept from the stored choice, and the newly tapped 7.
        assertSame(home, Device.click(Device.find(R.id.actionOk), 1000))
        assertEquals("""["3","7"]""", Api.called("saveInterestRecommed").last()["category_ids"])
        Device.click(Device.find(R.id.subjectLayout), 1000)
        assertEquals(listOf(true, true, false), listOf("园区动态", "交通出行", "经发委").map { Device.findText(it)!!.isSelected })
        assertSame(home, Device.back())
    }
}
