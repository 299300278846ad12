/*
 * Builds the POST requests for login and account binding. Each method names an endpoint through
 * requestPost and adds any parameters. It then hands the request to execute along with the
 * caller's HttpCallbackHandle and success callback, and returns the result. The constructor is
 * private, so the lazily created instance is the only way to obtain this service. SMS login,
 * mobile change and WeChat binding each send a mobile number and a verification code. WeChat login
 * sends a code and a state, and the parameter request sends nothing.
 */
package com.jaldaren.jinjihu.module.login.mode

import com.welranor.okhttputils.http.ExecuteCall
import com.welranor.okhttputils.http.response.HttpResult
import com.jaldaren.jinjihu.common.mode.javabean.WxLoginParams
import com.jaldaren.jinjihu.libcore.utils.http.BaseApiService
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.libcore.utils.http.requestPost
import com.jaldaren.jinjihu.module.login.mode.javabean.UserData

class ApiLogin private constructor() : BaseApiService() {
    //懒加载单例
    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first accesses all share a
         * single ApiLogin.
         */
        private val apiLazy = lazy { ApiLogin() }
        val instance: ApiLogin by apiLazy
    }

    /**
     * 使用验证码登录
     */
    fun loginBySms(
        mobile: String, code: String, handle: HttpCallbackHandle,
        success: (HttpResult<UserData>) -> Unit
    ): ExecuteCall {
        val request = "loginBySms".requestPost()
        request.addParam("mobile", mobile)
        request.addParam("code", code)
        return execute(request, handle, success)
    }

    /**
     * 更换手机号
     */
    fun updateMobile(
        mobile: String, code: String, handle: HttpCallbackHandle,
        success: (HttpResult<UserData>) -> Unit
    ): ExecuteCall {
        val request = "userUpdateMobile".requestPost()
        request.addParam("mobile", mobile)
        request.addParam("code", code)
        return execute(request, handle, success)
    }

    /**
     * 微信登录
     */
    fun loginByWeChat(
        handle: HttpCallbackHandle,
        code: String,state: String,
        success: (HttpResult<UserData>) -> Unit
    ): ExecuteCall {
        val request = "loginByWeChat".requestPost()
        request.addParam("code", code)
        request.addParam("state", state)
        return execute(request, handle, success)
    }

    /**
     * 获取微信登录所需的基础参数
     */
    fun getWxLoginParams(handle: HttpCallbackHandle, success: (HttpResult<WxLoginParams>) -> Unit): ExecuteCall? {
        // This is the only method whose return type is nullable, so callers must handle a null
        // ExecuteCall.
        val request = "getAppWeChatLoginParams".requestPost()
        return execute(request, handle, success)
    }

    /**
     * 微信绑定手机号
     */
    fun bindMobile(
        uid: String,mobile: String, code: String, handle: HttpCallbackHandle,
        success: (HttpResult<UserData>) -> Unit
    ): ExecuteCall {
        // This request sends the same mobile and code as updateMobile, plus uid, and uses the
        // endpoint name as written.
        val request = "weChatUserBingMobile".requestPost()
        request.addParam("uid", uid)
        request.addParam("mobile", mobile)
        request.addParam("code", code)
        return execute(request, handle, success)
    }

}
