package com.jaldaren.jinjihu.libcore.utils.http.interceptor

/**
 * 需要登录的请求：未登录时记住它，登录成功后再发一次
 */
object LoginInterceptor {
    private var pending: (() -> Unit)? = null

    val isWaitingLogin get() = pending != null

    /** Keeps the request to run after login; gives null like a request that was not sent. */
    fun waitLogin(request: () -> Unit): Nothing? {
        pending = request
        return null
    }

    fun onLoginSuccess() {
        val request = pending
        pending = null
        request?.invoke()
    }
}
