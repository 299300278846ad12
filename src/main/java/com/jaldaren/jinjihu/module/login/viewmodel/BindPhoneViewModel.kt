/*
 * Holds the phone and code entered on a phone-binding screen and sends them to the login API.
 * parseIntent must run first: it reads FLAG_ID, and a missing or empty id switches the model to
 * changing the current user's mobile instead of binding. sendVerifyCode picks the SMS type from
 * that mode and posts the result to sendMessageOk. submitBind either updates the stored mobile and
 * finishes, or saves the returned user and posts it to userData.
 */
package com.jaldaren.jinjihu.module.login.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.welranor.core.mvvm.BaseViewModel
import com.jaldaren.jinjihu.common.mode.ApiCommon
import com.jaldaren.jinjihu.libcore.utils.extend.showToast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.login.mode.ApiLogin
import com.jaldaren.jinjihu.module.login.mode.javabean.UserData

class BindPhoneViewModel : BaseViewModel() {
    /**
     * 手机号
     */
    public var phone = ""
    /**
     * 验证码
     */
    public var code = ""
    /**
     * 绑定标记,为空表示修改手机号码
     */
    private var newPhone = false
    val isNewPhone: Boolean
        get() = newPhone
    private var flagId = ""

    /**
     * 用户数据
     */
    val userData by lazy {
        obtainLiveData(UserData::class.java) as MutableLiveData<UserData>
    }
    /**
     * 验证码相关的发送状态
     */
    val sendMessageOk by lazy {
        obtainLiveData("1", String::class.java) as MutableLiveData<String>
    }


    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        flagId = intent.getStringExtra("FLAG_ID") ?: ""
        // A non-empty id gives newPhone false, so both sendVerifyCode and submitBind take the bind
        // path.
        newPhone = flagId.isEmpty()

    }
    /**
     * 提交绑定
     */
    fun submitBind() {
        var handle = HttpCallbackHandle.get(this)
        if (newPhone) {
            ApiLogin.instance.updateMobile(phone, code, handle) {
                if (it.isSucceed()) {
                   // Only the cached user's mobile is replaced and saved. With no cached user, the
                   // ?. calls skip both steps.
                   UserData.userData?.mobile=it.data.mobile
                    UserData.userData?.save()
                    finish()
                } else {
                    it.showToast()
                }
            }
        } else {
            ApiLogin.instance.bindMobile(flagId, phone, code, handle) {
                if (it.isSucceed()) {
                    it.data.save()
                    // Posting lets the screen observe the bound user, while the update branch
                    // finishes directly.
                    userData.postValue(it.data)
                } else {
                    it.showToast()
                }
            }
        }
    }

    /**
     * 发送验证码
     */
    fun sendVerifyCode() {
        var handle = HttpCallbackHandle.get(this)
        //绑定是传2，更新手机号是传3
        ApiCommon.get().sendSmsCode(if (newPhone) 3 else 2, phone, handle) {
            // The toast shows on success and failure alike.
            it.showToast()
            if (it.isSucceed) {
                sendMessageOk.postValue(it.getStringValue2("", "data", "code"))
            }
        }
    }


}
