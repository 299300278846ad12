/*
 * Covers the 美景 tab: the cards from meituList with their like counts, the detail opened from a
 * card with its related pictures and image viewer, and saving the picture. card builds one list
 * item, and detail builds a detail whose recommend_imgs always holds the card for the next id, so
 * following a related picture from id 1 opens id 2. scenicTab starts the app and taps the second
 * bottom-navigation item to reach the card list.
 */
package com.jaldaren.jinjihu

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jaldaren.jinjihu.common.mode.javabean.ImageData
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.libcore.utils.other.CacheUtils
import com.jaldaren.jinjihu.module.login.mode.javabean.UserData
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.view.activity.ImageLockActivity
import com.jaldaren.jinjihu.module.main.view.activity.MeiJingDetailsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/** The 美景 cards, their likes and details; saving a picture from its detail. */
@RunWith(RobolectricTestRunner::class)
class ScenicPicturesTest {
    /**
     * is_zan is false, so the first tap on a card's like icon adds a like.
     */
    private fun card(id: Int, likes: Int) = """{"id":$id,"title":"美景$id","head_img":"http://cdn.example/m$id.png","zan_nums":$likes,"is_zan":false}"""
    /**
     * size_rate 0.5 is the ratio checked on the image height. The image URL can be replaced so the
     * download test can point at a served or an unserved path.
     */
    private fun detail(id: Int, image: String = "http://cdn.example/m$id.png") =
        """{"code":1,"msg":"ok","data":{"id":$id,"title":"湖畔日出$id","news_src":"园区摄影社","head_img":"$image","size_rate":0.5,"tags":["日出","湖畔"]},
        "recommend_imgs":[${card(id + 1, 0)}]}"""

    private fun scenicTab(): RecyclerView {
        Device.start()
        Device.start()
        // getChildAt(1) is the second item of the bottom bar.
        Device.click(Device.find<ViewGroup>(R.id.bottomNavigationBar).getChildAt(1), 1500)
        return Device.find(R.id.recyclerView)
    }

    /**
     * findViewHolderForAdapterPosition returns null for positions that are not laid out, which is
     * why the related list is scrolled before a card is taken.
     */
    private fun RecyclerView.card(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun aCardOpensItsDetailWithRelatedPicturesAndTheImageViewer() {
        Api.reset("meituList" to { """{"code":1,"msg":"ok","data":[${card(1, 5)},${card(2, 12000)}]}""" },
            "meituDetail" to { detail(it["news_id"]!!.toInt()) })
        val cards = scenicTab()
        assertEquals(2, cards.adapter!!.itemCount)
        // 12000 likes are shown in tens of thousands: 12000 / 10000 gives 1.2W.
        assertEquals("1.2W", cards.card(1).findViewById<TextView>(R.id.dianzhanNumber).text.toString())

        assertTrue(Device.click(cards.card(0), 1500) is MeiJingDetailsActivity)
        assertEquals("1", Api.called("meituDetail").single()["news_id"])
        shows("湖畔日出1", "来源：园区摄影社", "日出", "湖畔", "相关美图", "\uFFFC点赞", "\uFFFC下载", "\uFFFC分享")
        val image = Device.find<View>(R.id.imageView)
        // With size_rate 0.5, an image 1000 wide would be laid out 500 high.
        assertEquals(image.width / 2, image.layoutParams.height)

        val viewer = Device.click(image, 1000)
        assertTrue(viewer is ImageLockActivity)
        // The viewer receives a one-item ImageData list in FLAG_DATA, whose image is the detail's
        // head_img.
        assertEquals("http://cdn.example/m1.png", viewer.intent.getParcelableArrayListExtra<ImageData>("FLAG_DATA")!!.single().image)
        Device.back()

        val related = Device.find<RecyclerView>(R.id.recycleView)
        // The related card sits at the last adapter position, so it is scrolled into view to get a
        // view holder.
        related.scrollToPosition(related.adapter!!.itemCount - 1)
        Device.run()
        Device.click(related.card(related.adapter!!.itemCount - 1), 1500)
        assertEquals("2", Api.called("meituDetail").last()["news_id"])
        shows("湖畔日出2")
    }

    @Test
    fun aLikeCountsOnceTakingItBackUndoesItAndALikeInTheDetailReachesTheCard() {
        Api.reset("meituList" to { """{"code":1,"msg":"ok","data":[${card(1, 5)}]}""" }, "newsZan" to { """{"code":1,"msg":"ok"}""" },
            "meituDetail" to { detail(1) })
        // The user from USER_JSON is saved before start, and the likes below are made as that
        // user.
        Gson().fromJson(USER_JSON, UserData::class.java).save()
        val cards = scenicTab()
        val count = cards.card(0).findViewById<TextView>(R.id.dianzhanNumber)
        Device.click(cards.card(0).findViewById(R.id.dianzhanIv))
        // The count goes from 5 to 6 on a like, and back to 5 when the like is taken back.
        assertEquals("6", count.text.toString())
        Device.click(cards.card(0).findViewById(R.id.dianzhanIv))
        assertEquals("5", count.text.toString())

        Device.click(cards.card(0), 1500)
        Device.click(Device.find(R.id.dianzhanTv))
        shows("\uFFFC已赞")
        Device.back()
        // The like made in the detail shows on the card once back on the list.
        assertEquals("6", cards.card(0).findViewById<TextView>(R.id.dianzhanNumber).text.toString())
        // Each newsZan request carries the card id and a type: 1 for a like, 0 for taking it back.
        assertEquals(listOf("1" to "1", "1" to "0", "1" to "1"), Api.called("newsZan").map { it["id"] to it["type"] })
    }

    @Test
    fun downloadSavesThePictureInTheAppFolderOrSaysItFailed() {
        // A real 4×2 PNG, so the saved file can be compared byte for byte.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Id 1 points at /m1.png, which Api.files serves; any other id points at /gone.png, which
        // is never put in Api.files, so its download fails.
        Api.reset("meituDetail" to { detail(1, Api.url(if (it["news_id"] == "1") "/m1.png" else "/gone.png")) })
        Api.files["/m1.png"] = png
        Device.start()
        RouterJump.openMeijingDetails(1)
        Device.run(1500)
        Device.click(Device.find(R.id.downloadTv), 2000)
        assertEquals("图片已保存至 /${CacheUtils.appDirName}/file 文件夹", ShadowToast.getTextOfLatestToast())
        // The app file folder holds exactly one file, and its bytes equal the served PNG.
        assertArrayEquals(png, File(CacheUtils.fileDirPath).listFiles()!!.single().readBytes())

        RouterJump.openMeijingDetails(2)
        Device.run(1500)
        Device.click(Device.find(R.id.downloadTv), 2000)
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast())
    }
}
