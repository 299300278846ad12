/*
 * Adapts HttpCallBack into a callback whose stages are handled by optional lambdas, set through
 * the setters. Each override first runs the base behaviour and then the matching lambda if one is
 * set, so lambdas see each stage after the base class has handled it. onSuccess adds a data check
 * for result wrappers. A succeeded HttpResult or HttpListResult with null data gets an instance
 * from createInstance. If data is still null, the call becomes an error instead of a success.
 */
package com.jaldaren.jinjihu.libcore.utils.http

import com.welranor.loadswitch.ContextData
import com.welranor.okhttputils.http.HttpException
import com.welranor.okhttputils.http.cache.CacheEntity
import com.welranor.okhttputils.http.response.HttpResponse
import com.welranor.okhttputils.http.response.HttpResult
import com.jaldaren.jinjihu.libcore.javabean.HttpListResult

open class SimpleHttpCallback<T> : HttpCallBack<T> {
    private var successListener: ((T) -> Unit)? = null
    private var nextListener: ((T) -> Unit)? = null
    private var cacheListener: ((CacheEntity, T) -> Unit)? = null
    /**
     * Consulted by onFilter alongside the base filter, never on its own.
     */
    private var filter: ((T) -> Boolean)? = null
    private var finishListener: (() -> Unit)? = null
    private var startListener: (() -> Unit)? = null
    private var errorListener: ((HttpException) -> Unit)? = null
    private var dataListener: ((ContextData) -> Unit)? = null

    constructor(handle: HttpCallbackHandle) : super(handle)

    override fun onCacheSuccess(entity: CacheEntity, t: T) {
        super.onCacheSuccess(entity, t)
        cacheListener?.invoke(entity, t)
    }
    override fun onFilter(t: T): Boolean {
        // A missing filter counts as passing. The result is accepted only when both the lambda and
        // the base filter return true, and the lambda runs first.
        return (filter?.invoke(t)?:true) && super.onFilter(t)
    }

    override fun onError(error: HttpException) {
        super.onError(error)
        errorListener?.invoke(error)
    }

    override fun onNext(t: T) {
        super.onNext(t)
        nextListener?.invoke(t)
    }

    override fun onFinish() {
        super.onFinish()
        finishListener?.invoke()
    }

    override fun handleError(data: ContextData) {
        super.handleError(data)
        dataListener?.invoke(data)
    }

    override fun onStart() {
        super.onStart()
        startListener?.invoke()
    }

    override fun onSuccess(t: T) {
        super.onSuccess(t)
        // Only succeeded wrapper results are checked for data. Failed wrappers and every other
        // type go straight to successListener, so that lambda must check isSucceed itself.
        if (t is HttpResult<*> || t is HttpListResult<*>) {
            if ((t as HttpResponse).isSucceed) {
                if (t is HttpResult<*>) {
                    // 如果这里的data为null就提前创建
                    if (t.data == null) {
                        (t as HttpResult<Any?>).data = createInstance()
                    }
                    if (t.data != null) {
                        successListener?.invoke(t)
                    } else {
                        // Routing through onError runs the base error handling and then
                        // errorListener with code 1000, and successListener is not called for this
                        // result.
                        onError(HttpException(1000, "数据错误"))
                    }
                } else if (t is HttpListResult<*>) {
                    // 如果这里的data为null就提前创建
                    if (t.data == null) {
                        (t as HttpListResult<Any?>).data = createInstance()
                    }
                    if (t.data != null) {
                        successListener?.invoke(t)
                    } else {
                        onError(HttpException(1000, "数据错误"))
                    }
                }
            } else {
                successListener?.invoke(t)
            }
        } else {
            successListener?.invoke(t)
        }
    }

    /**
     * Each setter replaces the previous lambda, and passing null turns that stage's lambda off.
     */
    fun setFinishListener(finishListener: (() -> Unit)?) {
        this.finishListener = finishListener
    }

    fun setErrorListener(errorListener: ((HttpException) -> Unit)?) {
        this.errorListener = errorListener
    }

    fun setDataListener(dataListener: ((ContextData) -> Unit)?) {
        this.dataListener = dataListener
    }

    fun setCacheListener(cacheListener: ((CacheEntity, T) -> Unit)?) {
        this.cacheListener = cacheListener
    }

    fun setStartListener(startListener: (() -> Unit)?) {
        this.startListener = startListener
    }

    fun setSuccessListener(successListener: ((T) -> Unit)?) {
        this.successListener = successListener
    }

    fun setFilter(filter: ((T) -> Boolean)?) {
        this.filter = filter
    }

    fun setNextListener(nextListener: ((T) -> Unit)?) {
        this.nextListener = nextListener
    }
}
