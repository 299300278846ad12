/*
 * Builds POST requests against one host and names each by an action query value. It also signs
 * each request just before sending. Callers start from create or String.requestPost, chain
 * withPage and withId to add parameters, then call execute. execute copies the callback's tag when
 * none is set, and the library's onPreExecute hook then adds an MD5 sign over the parameters
 * collected so far.
 */
package com.jaldaren.jinjihu.libcore.utils.http

import com.welranor.okhttputils.http.ExecuteCall
import com.welranor.okhttputils.http.callback.Callback
import com.welranor.okhttputils.http.request.HttpRequest
import com.welranor.utils.encryption.Md5Utils
import com.welranor.utils.other.LogUtils
import com.welranor.xrecycleview.PageHelp

/**
 * The URL is host + path + "action=" + action, so with the default path the action "login" gives
 * host/interface?action=login.
 */
class HttpRequestParam private constructor(action: String? = null, path: String = "/interface?") : HttpRequest(host + path + "action=" + action) {
    init {
        method = "POST"
    }

    companion object {
        /** The API host: system property api.host, read once. */
        private val host: String = System.getProperty("api.host", "https://api.example")

        /**
         * 静态方法创建对象，含义是post请求
         */
        @JvmStatic
        fun create(action: String): HttpRequestParam {
            return HttpRequestParam(action).apply { method = "POST" }
        }
    }

    /**
     * Adds nothing when pageHelp is null, so callers can pass an optional pager without checking
     * it.
     */
    fun withPage(pageHelp: PageHelp?) = apply {
        pageHelp?.let {
            addParam("page",it.page)
        }
    }

    override fun <T : Any?> execute(callback: Callback<T>?): ExecuteCall {
        if (tag == null && callback is HttpCallBack) {
            setTag(callback.getTag())
        }
        return super.execute(callback)
    }


    // 按参数拼接字符串，取MD5作为sign
    override fun onPreExecute() {
        if (params == null) {
            return
        }
        val sb = StringBuilder()
        if (!params.isEmpty()) {
            for ((key, value) in params) {
                sb.append(key + "=" + value + "&")
            }
        }
        if (sb.isNotEmpty()) {
            // Drops the trailing ampersand, so id=5&page=2& becomes id=5&page=2, and its MD5 is
            // added as sign. With no parameters the builder stays empty and no sign is added.
            sb.delete(sb.length - 1, sb.length)
            LogUtils.error(sb.toString())
            addParam("sign", Md5Utils.md5(sb.toString()))
        }
    }


    fun withId(id: Int) = apply {
        addParam("id",id)
    }
}

fun String.requestPost(): HttpRequestParam {
    return HttpRequestParam.create(this)
}
