/*
 * Gives subclasses shortcuts that wrap an HttpRequest in a SimpleHttpCallback bound to a
 * HttpCallbackHandle and then start it. The full execute wires every optional listener and picks
 * the parse type by reflection over the first non-null typed lambda. The shorter overloads only
 * forward to it, and getActualType reads that type from a class's generic superclass or
 * interfaces.
 */
package com.jaldaren.jinjihu.libcore.utils.http

import com.welranor.loadswitch.ContextData
import com.welranor.okhttputils.http.ExecuteCall
import com.welranor.okhttputils.http.HttpException
import com.welranor.okhttputils.http.cache.CacheEntity
import com.welranor.okhttputils.http.request.HttpRequest
import com.welranor.okhttputils.http.response.HttpResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 描述　: http Api的基类，实现http请求的快捷方式
 */
open class BaseApiService {
    /**
     * http请求
     * 回调的泛型从 success、next、cache、filter 中第一个不为空的回调解析
     */
    inline fun <reified T> HttpRequest.execute(
        handle: HttpCallbackHandle,
        noinline success: ((T) -> Unit)? = null,
        noinline error: ((HttpException) -> Unit)? = null,
        noinline data: ((ContextData) -> Unit)? = null,
        noinline next: ((T) -> Unit)? = null,
        noinline cache: ((CacheEntity, T) -> Unit)? = null,
        noinline filter: ((T) -> Boolean)? = null,
        noinline finish: (() -> Unit)? = null,
        noinline start: (() -> Unit)? = null
    ):ExecuteCall {
        // The lambda class checked is the first non-null one of success, next, cache and filter;
        // with none of them, no callback type is set.
        return SimpleHttpCallback<T>(handle).apply {
            (success?.javaClass ?: next?.javaClass
            ?: cache?.javaClass ?: filter?.javaClass)?.let {
                setCallbackType(getActualType(it))
            }
            setSuccessListener(success)
            setCacheListener(cache)
            setFilter(filter)
            setNextListener(next)
            setFinishListener(finish)
            setStartListener(start)
            setErrorListener(error)
            setDataListener(data)
        }.let {
            // Inside let this call takes the single callback argument, so it hands the configured
            // callback to the request's own execute and returns its ExecuteCall.
            execute(it)
        }
    }

    inline fun <reified T> HttpRequest.execute3(handle: HttpCallbackHandle, noinline response: ((T) -> Unit)?, noinline error: ((HttpException) -> Unit)? = null) =
        execute(handle, response, error)

    inline fun <reified T> execute(request: HttpRequest, handle: HttpCallbackHandle, noinline success: (T) -> Unit) = request.execute(handle, success)

    /** No success callback: the answer is read as a plain HttpResponse. */
    fun execute(request: HttpRequest, handle: HttpCallbackHandle) = request.execute<HttpResponse>(handle)

    /**
     * 从传入的Class对象解析出T.class类型.
     *
     * @param mClass
     * @return
     */
    open fun getActualType(mClass: Class<*>): Type? {
        //解析当前类的类型（根据当前类的泛型确定）
        val type = mClass.genericSuperclass
        //获取实际泛型参数
        val types = if (type is ParameterizedType) {
            type.actualTypeArguments
        } else {
            //父类没有泛型时从接口上取，有多个带泛型的接口时取最后一个
            var interfaceTypes: Array<Type>? = mClass.genericInterfaces
            // Each parameterized interface overwrites the array, so the last one's arguments win,
            // e.g. for Foo : A<String>, B<Int> the result is Int.
            interfaceTypes?.forEach {
                if (it is ParameterizedType) {
                    interfaceTypes = it.actualTypeArguments
                }
            }
            interfaceTypes
        }
        types?.let {
            if (it.isNotEmpty())
                // Only the first type argument is used, so a superclass Base<String, Int> yields
                // String.
                return it[0]
        }
        Throwable("BaseApiService  ->>>  回调 不能没有泛型，请查看execute方法几个回调是否有泛型是否有泛型")
        return null
    }
}
