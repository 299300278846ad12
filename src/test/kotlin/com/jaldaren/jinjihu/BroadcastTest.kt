/*
 * Tests the broadcast screen, LivePusherActivity, opened from the live tab's 开播 icon. Each test
 * sets its server answers through Api.reset and decides whether a front camera exists. It then
 * opens the live tab, taps the icon and checks the toasts, dialogs and top activity. It also
 * checks which actions reached the server and with which parameters. A refused licence, a refused
 * stream, a refused permission and a missing camera each close the screen back to HomeActivity.
 */
package com.jaldaren.jinjihu

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.TextureView
import android.widget.EditText
import android.widget.ImageView
import com.jaldaren.jinjihu.module.live.R
import com.jaldaren.jinjihu.module.live.view.activity.LivePusherActivity
import com.jaldaren.jinjihu.module.live.view.fragment.LiveListFragment
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import com.tencent.rtmp.ui.TXCloudVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Broadcasting from the live tab's 开播 icon. */
@RunWith(RobolectricTestRunner::class)
class BroadcastTest {
    /**
     * One page with no rows, so the live tab shows no lives.
     */
    private val list = "liveList" to { _: Map<String, String> -> """{"code":1,"msg":"ok","currentPage":1,"pageCount":1,"list":[]}""" }

    /**
     * Registers camera 0 as front-facing in Robolectric's camera shadow. Without it, opening the
     * preview fails, as the last test shows with 推流失败.
     */
    private fun addCamera() = ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })

    /**
     * Picks the one shown ImageView whose drawable came from live_icon_kaibo; single throws if
     * none or several match. It returns what Device.click returns, which the tests compare with
     * the top activity.
     */
    private fun tapKaibo(tab: LiveListFragment) = Device.click(Device.views(tab.view!!).filterIsInstance<ImageView>()
        .single { it.isShown && shadowOf(it.drawable).createdFromResId == R.mipmap.live_icon_kaibo }, 2000)

    /**
     * Typing before tapping matters, because the title is read when 开始直播 is pressed.
     */
    private fun start(title: String) {
        Device.find<EditText>(R.id.liveNameEt).setText(title)
        Device.click(Device.findText("开始直播")!!, 2000)
    }

    @Test
    fun aTitledLiveCreatesItsStreamThenTheRefusedLicenceClosesTheScreenAndStopsTheLive() {
        addCamera()
        Api.reset(FIRST_RUN, list,
            "createStream" to { """{"code":1,"msg":"ok","data":{"licenceURL":"https://licence.example/a.licence","licenseKey":"k1","live_id":"9101","live_title":"${it["title"]}","push_url":"rtmp://push.example/live/9101","uid":7}}""" },
            "stopLive" to { """{"code":1,"msg":"直播已结束"}""" })
        assertTrue(tapKaibo(openLiveTab()) is LivePusherActivity)
        // The camera preview is drawn into a TextureView placed as the video view's first child.
        assertTrue(Device.find<TXCloudVideoView>(R.id.pusherView).getChildAt(0) is TextureView)
        assertEquals(listOf("翻转", "×", "开始直播"), Device.texts())

        // An empty title is refused locally with a toast, before any request.
        start("")
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast())
        assertTrue(Api.called("createStream").isEmpty())

        // The answer echoes the sent title. Its licence is refused, so the screen closes, and
        // stopLive carries the live_id 9101 taken from the createStream answer.
        start("夜市探店")
        assertEquals("夜市探店", Api.called("createStream").single()["title"])
        assertEquals("license 错误", ShadowToast.getTextOfLatestToast())
        assertTrue(Device.top is HomeActivity)
        assertEquals("9101", Api.called("stopLive").single()["live_id"])
    }

    @Test
    fun leavingAsksFirstAndARefusedStreamClosesWithTheServersMessage() {
        addCamera()
        Api.reset(FIRST_RUN, list, "createStream" to { """{"code":-1,"msg":"标题含有敏感词"}""" })
        val tab = openLiveTab()
        tapKaibo(tab)
        // closeButton asks first: the negative button keeps the pusher, and the positive one
        // closes it.
        Device.click(Device.find(R.id.closeButton))
        val ask = latestDialog()
        assertEquals("确认退出直播吗？", dialogText())
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(Device.run() is LivePusherActivity)
        Device.click(Device.find(R.id.closeButton))
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Device.run() is HomeActivity)

        // A refused createStream shows the server's msg and closes. No live exists, so no stopLive
        // is sent.
        tapKaibo(tab)
        start("夜市探店")
        assertEquals("标题含有敏感词", ShadowToast.getTextOfLatestToast())
        assertTrue(Device.top is HomeActivity)
        assertTrue(Api.called("stopLive").isEmpty())
    }

    @Test
    fun withoutCameraPermissionOrWithoutACameraTheScreenCloses() {
        Api.reset(FIRST_RUN, list)
        val tab = openLiveTab()
        shadowOf(Device.app).denyPermissions(Manifest.permission.CAMERA)
        val pusher = tapKaibo(tab)
        val asked = shadowOf(pusher).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        // The request result is fed in by hand with the camera denied and the audio granted. One
        // denial is enough to close the screen.
        pusher.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
        assertTrue(Device.run() is HomeActivity)
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast())

        // With permission but no camera info added, the preview fails. Dismissing the 推流失败 dialog
        // closes the screen.
        shadowOf(Device.app).grantPermissions(Manifest.permission.CAMERA)
        tapKaibo(tab)
        assertEquals("推流失败", dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(Device.run() is HomeActivity)
    }
}
