/*
 * Binds the JPush alias to the logged-in account or deletes it, both with sequence 1; updateAlias
 * does nothing without a login service or account.
 */
package com.jaldaren.jinjihu.common.utils.jpush

import cn.jpush.android.api.JPushInterface
import com.welranor.utils.AppUtils
import com.jaldaren.jinjihu.libcore.libarouter.RouterManage

/**
 * 极光推送：别名是登录用户的 id
 */
object JpushUtils {
    private const val SEQUENCE = 1

    fun updateAlias() {
        val id = RouterManage.loginService()?.getAccount() ?: return
        JPushInterface.setAlias(AppUtils.getApp(), SEQUENCE, id)
    }

    fun clearAlias() {
        JPushInterface.deleteAlias(AppUtils.getApp(), SEQUENCE)
    }
}
