/*
 * Tests the version check. At home start, a newer version shows a dialog, and accepting it
 * downloads the APK into the cache and sends a VIEW intent to the installer. A forced update hides
 * the put-off button. From Me, an answer with no update toasts that the app is current.
 */
package com.jaldaren.jinjihu

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jaldaren.jinjihu.common.utils.db.AppSharedPreUtils
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.jaldaren.jinjihu.module.user.R as UserR

/** The update check at home start and from Me, the download and the install. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    /**
     * A versionUpdate answer that offers 1.1.0; is_force 1 makes it forced. The dialog shows
     * update_info as its message, not content.
     */
    private fun version(url: String, force: Int) = """{"code":1,"msg":"ok","data":{"content":"发现新版本 1.1.0","is_force":$force,"newest_version":"1.1.0",
        "time":"2024-06-01","update_info":"修复已知问题","url":"$url"}}"""

    /**
     * Gets past the first run and the agreement, then returns the last dialog shown, or null if
     * there was none.
     */
    private fun start(): AlertDialog? {
        AppSharedPreUtils.isLikeFirst
        AppSharedPreUtils.setXieyiAgreed()
        Device.start(5000)
        return ShadowDialog.getLatestDialog() as AlertDialog?
    }

    @Test
    fun aNewerVersionAtHomeStartIsDownloadedAndHandedToTheInstaller() {
        // The APK URL points at the scripted server, so the download is served by the apk handler
        // below.
        val url = Api.url("/jinjihu-1.1.0.apk?action=apk")
        Api.reset("versionUpdate" to { version(url, 0) }, "apk" to { "APK-1.1.0" })
        val dialog = start()!!
        assertEquals("修复已知问题", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("稍后再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Device.run(3000)
        // The install is the single intent sent outside the app: a VIEW of the APK type on a
        // FileProvider URI under cache/download, named after the URL's file name.
        val install = Device.outside.single()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://com.jaldaren.jinjihu.fileprovider/cache/download/jinjihu-1.1.0.apk", install.data.toString())
        // The saved file holds exactly the body the apk handler returned.
        assertEquals("APK-1.1.0", File(Device.app.cacheDir, "download/jinjihu-1.1.0.apk").readText())
    }

    @Test
    fun aForcedUpdateCannotBePutOffAndMeSaysWhenThereIsNone() {
        Api.reset("versionUpdate" to { version("https://dl.example/a.apk", 1) })
        val dialog = start()!!
        assertTrue(dialog.isShowing)
        // With is_force 1 the negative button is not shown, so the dialog cannot be put off.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)

        Api.reset("versionUpdate" to { version("", 0) })
        AppSharedPreUtils.isLikeFirst
        AppSharedPreUtils.setXieyiAgreed()
        // Clears the forced dialog from the first start, so getLatestDialog sees only what the
        // second start shows.
        ShadowDialog.reset()
        Device.start(5000)
        assertNull(ShadowDialog.getLatestDialog())
        // This answer gives no dialog at start and also no toast; the toast appears only when the
        // check is asked for from Me.
        assertFalse(ShadowToast.showedToast("已经是最新版本了"))
        RouterJump.openMain(4)
        Device.run(1500)
        Device.click(Device.find(UserR.id.updateLiv), 1500)
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast())
        // Three checks were made: the first start, the second start and the tap in Me.
        assertEquals(3, Api.called("versionUpdate").size)
    }
}
