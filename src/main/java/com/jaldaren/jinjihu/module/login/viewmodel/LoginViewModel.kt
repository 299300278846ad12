/*
 * Holds the login form state and runs SMS login, SMS code sending and WeChat login, publishing
 * results through LiveData. The caller fills phone and smsCode before calling login() or
 * sendMsg(). Each request passes HttpCallbackHandle.get(this) and handles its reply in a trailing
 * lambda. A successful login saves the user data and then posts it to userData; failures show the
 * response as a toast. WeChat login takes two steps: startWxLogin fetches parameters and opens the
 * WeChat SDK auth, and its SendAuth.Resp code and state are passed to wxLogin to finish the login
 * on the server.
 */
package com.jaldaren.jinjihu.module.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.welranor.core.mvvm.BaseViewModel
import com.welranor.utils.ui.SuperToast
import com.jaldaren.jinjihu.common.mode.ApiCommon
import com.jaldaren.jinjihu.common.utils.http.HttpCommon
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.common.utils.sdk.WxSdkUtils
import com.jaldaren.jinjihu.libcore.utils.extend.showToast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.login.mode.ApiLogin
import com.jaldaren.jinjihu.module.login.mode.javabean.UserData
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * @Description 登录相关
 */

class LoginViewModel : BaseViewModel() {
    //手机号
    var phone = ""

    //验证码
    var smsCode = ""

    //用户数据

    val userData by lazy {
        // Observers of userData are told of every successful login, whether by SMS or by WeChat.
        obtainLiveData(UserData::class.java) as MutableLiveData<UserData>
    }

    //发送验证码
    val sendMessageOk by lazy {
        // Gets a value only after a successful send, holding the string read through the data and
        // code keys of the response.
        obtainLiveData("1", String::class.java) as MutableLiveData<String>
    }


    /**
     * Passes type straight through to the common config request and does no result handling here.
     */
    fun requestByType(type: Int) {
        HttpCommon.requestCommonConfig(HttpCallbackHandle.get(this), type)
    }

    //登录
    fun login() {
        // The user is saved before being posted, so anything that reads the stored user when
        // userData fires already sees the new login.
        ApiLogin.instance.loginBySms(phone, smsCode, HttpCallbackHandle.get(this)) {
            if (it.isSucceed) {
                it.data.save()
                userData.postValue(it.data)
            } else {
                it.showToast()
            }
        }
    }

    //发送验证码
    fun sendMsg() {
        ApiCommon.get().sendSmsCode(1, phone, HttpCallbackHandle.get(this)) {
            // The toast is shown on success as well as on failure, before the success check.
            it.showToast()
            if (it.isSucceed) {
                sendMessageOk.postValue(
                    it.getStringValue2("", "data", "code")
                )
            }
        }
    }

    //微信登录，跳转到微信
    fun startWxLogin() {
        ApiLogin
            .instance
            .getWxLoginParams(HttpCallbackHandle.get(this)) {
                if (it.isSucceed) {
                    // If check() fails, the SDK is never opened and only an error toast is shown.
                    if (it.data.check()) {
                        WxSdkUtils.login(it.data
                        ) { success: Boolean, resp: BaseResp ->
                            if (success && resp is SendAuth.Resp) {
                                // Only a successful response of type SendAuth.Resp continues the
                                // login; any other WeChat result ends the flow without a message.
                                wxLogin(
                                    resp.code,
                                    resp.state
                                )
                            }
                        }
                    } else {
                        SuperToast.showErrorMessage("\u5fae\u4fe1\u767b\u5f55\u53c2\u6570\u9519\u8bef")
                    }
                } else {
                    it.showToast()
                }
            }
    }

    //微信登录，获取到授权code后调用
    fun wxLogin(code: String, state: String) {
        ApiLogin
            .instance
            .loginByWeChat(HttpCallbackHandle.get(this), code, state) {
                // There are three outcomes: success saves and posts the user; code 10006 opens the
                // bind-phone screen with it.data.id; any other failure shows a toast.
                if (it.isSucceed) {
                    it.data.save()
                    userData.postValue(it.data)
                } else if (it.code == 10006) {
                    //绑定手机号
                    RouterJump.openBindPhone(it.data.id)
                } else {
                    it.showToast()
                }
            }
    }

}
