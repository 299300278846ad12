package com.jaldaren.jinjihu.libcore.utils.http

import android.app.Application
import com.jaldaren.jinjihu.libcore.libarouter.RouterManage
import com.welranor.okhttputils.http.OkHttpUtils
import com.welranor.okhttputils.http.response.HttpResponse
import com.welranor.utils.AppUtils
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * 网络请求的全局设置与结果检查
 */
object HttpManager {
    /** Code of an answer that needs a login (none or expired). */
    const val CODE_NOT_LOGIN = 10001

    val instance get() = this

    fun init(app: Application) {
        OkHttpUtils.getInstance().setClient(OkHttpClient.Builder().cache(Cache(File(app.cacheDir, "http"), 50L shl 20)).build())
            .setCommonParams { it.addParam("sessionid", RouterManage.token) }
    }

    /** False for a "not logged in" answer: the stored login is dropped and the login screen opened. */
    @JvmStatic
    fun checkResult(result: Any?): Boolean {
        if (result is HttpResponse && result.code == CODE_NOT_LOGIN) {
            RouterManage.loginService()?.run {
                clearSession()
                login()
            }
            return false
        }
        return true
    }

    fun cacheDir(): File = File(AppUtils.getApp().cacheDir, "http")

    fun cacheSize(): Long = OkHttpUtils.getInstance().client.cache()?.size() ?: 0L
}
