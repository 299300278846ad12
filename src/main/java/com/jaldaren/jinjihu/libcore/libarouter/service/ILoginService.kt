/*
 * Declares a login contract that is looked up through ARouter. It covers session actions, token
 * and account getters, and isLogin, whose two flags default to false.
 */
package com.jaldaren.jinjihu.libcore.libarouter.service

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 登录服务
 */
interface ILoginService : IProvider {

    fun login()

    fun logout()

    fun getToken(): String

    fun clearSession()

    /**
     * 是否登陆
     */
    fun isLogin(isToLogin: Boolean = false, showToast: Boolean = false): Boolean

    fun confirmLogout(activity: Activity)

    fun getAccount(): String

}
