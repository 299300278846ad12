/*
 * Tests changing the bound phone for a saved user. The user opens Me (main tab 4) and taps
 * updataPhoneLiv to reach BindPhoneActivity, then asks for an SMS code and submits it. A wrong
 * code keeps the screen and toasts the server's msg. The right code returns home and stores the
 * new number.
 */
package com.jaldaren.jinjihu

import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.login.R
import com.jaldaren.jinjihu.module.login.mode.javabean.UserData
import com.jaldaren.jinjihu.module.login.view.activity.BindPhoneActivity
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import com.jaldaren.jinjihu.module.user.R as UserR

/** Changing the bound phone from Me. */
@RunWith(RobolectricTestRunner::class)
class ChangePhoneTest {
    @Test
    fun theNewPhoneIsBoundAndStored() {
        Api.reset(
            "sendSmsCode" to { """{"code":1,"msg":"验证码已发送"}""" },
            "userUpdateMobile" to {
                // Only code 4321 is accepted. The answer is the user with its mobile replaced by
                // the sent one, so the stored user shows whether the answer was kept.
                if (it["code"] == "4321") """{"code":1,"msg":"ok","data":${USER_JSON.replace("13900001234", it["mobile"]!!)}}"""
                else """{"code":-1,"msg":"验证码错误"}"""
            },
            "userCenter" to { """{"code":1,"msg":"ok","data":{"id":7,"nickname":"小林","headimg":""}}""" })
        Gson().fromJson(USER_JSON, UserData::class.java).save()
        Device.start()
        RouterJump.openMain(4)
        Device.run(1500)
        assertTrue(Device.click(Device.find(UserR.id.updataPhoneLiv)) is BindPhoneActivity)
        assertEquals("修改绑定手机号", Device.find<TextView>(R.id.titleTv).text.toString())
        Device.find<EditText>(R.id.phoneEt).setText("13900005678")
        Device.click(Device.find(R.id.sendCodeButton), 1000)
        val sent = Api.called("sendSmsCode").single()
        // The code request sends type 3 and the session id s7 along with the new number.
        assertEquals(listOf("3", "13900005678", "s7"), listOf(sent["type"], sent["mobile"], sent["sessionid"]))

        Device.find<EditText>(R.id.codeEt).setText("9999")
        assertTrue(Device.click(Device.find(R.id.actionOk), 1500) is BindPhoneActivity)
        assertTrue(ShadowToast.showedToast("验证码错误"))
        Device.find<EditText>(R.id.codeEt).setText("4321")
        assertTrue(Device.click(Device.find(R.id.actionOk), 1500) is HomeActivity)
        assertEquals("13900005678", Api.called("userUpdateMobile").last()["mobile"])
        // Clearing the in-memory user forces the next read to come from what was saved, so the new
        // mobile must have been persisted.
        UserData.userData = null
        assertEquals("13900005678", UserData.userData?.mobile)
        assertTrue(UserData.isLogin())
    }
}
