/*
 * Exposes the login module through a router service by forwarding each call to UserData's
 * companion, and it returns an empty string for the token or account when no user is loaded.
 */
package com.jaldaren.jinjihu.module.login.router

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.libcore.libarouter.service.ILoginService
import com.jaldaren.jinjihu.module.login.mode.javabean.UserData

@Route(path = "/login/service")
class LoginServiceIml : ILoginService {
    override fun login() {
        RouterJump.openLogin()
    }

    override fun logout() {
        UserData.exitLogin()
    }

    override fun init(context: Context) {
    }

    override fun getToken(): String {
        return UserData.userData?.sessionid ?: ""
    }

    override fun getAccount(): String {
        return UserData.userData?.id ?: ""
    }

    /**
     * Unlike logout(), this clears the session without navigating to the main screen.
     */
    override fun clearSession() {
        UserData.exit()
    }

    override fun isLogin(isToLogin: Boolean, showToast: Boolean): Boolean {
        return UserData.isLogin(isToLogin, showToast)
    }

    override fun confirmLogout(activity: Activity) {
        UserData.exit(activity)
    }
}
