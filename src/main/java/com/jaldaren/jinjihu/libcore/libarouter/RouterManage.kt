package com.jaldaren.jinjihu.libcore.libarouter

import com.alibaba.android.arouter.launcher.ARouter
import com.jaldaren.jinjihu.libcore.libarouter.service.IHomeService
import com.jaldaren.jinjihu.libcore.libarouter.service.ILoginService

/**
 * 登录与首页服务的入口（ARouter 的 "/login/service"、"/home/service"）
 */
object RouterManage {
    /** Session id of the stored login, null when logged out. */
    val token: String? get() = loginService()?.getToken()?.ifEmpty { null }

    fun loginService(): ILoginService? = ARouter.getInstance().navigation(ILoginService::class.java)

    fun getHomeService(): IHomeService? = ARouter.getInstance().navigation(IHomeService::class.java)

    fun isLogin() = loginService()?.isLogin() == true

    /** Logged in; if not, opens the login screen (isToLogin) and toasts (showToast). */
    fun toLogin(isToLogin: Boolean, showToast: Boolean) = loginService()?.isLogin(isToLogin, showToast) == true

    fun checkLogin(isToLogin: Boolean, showToast: Boolean) = toLogin(isToLogin, showToast)
}
