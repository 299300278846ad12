/*
 * Bridges the HTTP library's AbsCallback to a HttpCallbackHandle: start and finish drive
 * handle.start and stop, and both successful and filtered-out results go through deliverResult to
 * handle.handleResult. Errors become a ContextData for handleError. A type given to
 * setCallbackType overrides the parse target, and the private reflection helpers map a generic
 * type to a concrete class for createInstance.
 */
package com.jaldaren.jinjihu.libcore.utils.http

import com.welranor.loadswitch.ContextData
import com.welranor.okhttputils.http.HttpException
import com.welranor.okhttputils.http.HttpUtils
import com.welranor.okhttputils.http.callback.AbsCallback
import com.welranor.utils.other.LogUtils
import com.google.gson.Gson
import com.jaldaren.jinjihu.libcore.R
import java.io.IOException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import okhttp3.Response

/**
 * 描述　: 统一处理回调
 */
open class HttpCallBack<ResultType>(
    private val handle: HttpCallbackHandle = HttpCallbackHandle.createQuiet()
) :
    AbsCallback<ResultType>() {
    private var callbackType: Type? = null

    fun getTag(): Any?
    {
        return handle.getTag()
    }

    /**
     * 处理错误
     * @param data ContextData
     */
    open fun handleError(data: ContextData)
    {
        handle.showError(data)
    }

    override fun onStart()
    {
        handle.start()
    }

    override fun onSuccess(result: ResultType)
    {
        deliverResult(result, false)
    }

    /**
     * A result that HttpManager.checkResult rejects still reaches the handle, after the handle is
     * marked unsuccessful and with isFilter true; the outcome of the check is returned either way.
     */
    override fun onFilter(result: ResultType): Boolean
    {
        val ok = HttpManager.checkResult(result)
        if (!ok) {
            handle.setSucceed(false)
            deliverResult(result, true)
        }
        return ok
    }

    override fun onError(error: HttpException)
    {
        LogUtils.error(error)
        // Code and message come from the exception, plus the service error image; subclasses can
        // override handleError to send this elsewhere.
        handleError(ContextData().also { it.setErrCode(error.code()) }
                        .also { it.setMessage(error.message()) }
                        .also { it.setImage(R.drawable.material_service_error) })

    }

    override fun onNext(result: ResultType)
    {
    }

    override fun onFinish()
    {
        LogUtils.info("onCompleted")
        handle.stop()
    }

    /**
     * 解析并转换成需要的对象类型
     * @param response okhttp 相应对象
     * @param gson Gson
     * @return 需要的类型
     */
    @Throws(IOException::class)
    override fun parseResponse(response: Response?, gson: Gson?): ResultType
    {
        //如果 callbackType 不为 null，则使用重装过后的方法
        val type = callbackType
        return if (type != null) HttpUtils.parseResponse(type, response, gson)
        else super.parseResponse(response, gson)
    }

    /**
     * 创建实例
     */
    protected fun createInstance(): Any?
    {
        var instance: Any? = null
        try {
            // Example: with no callback type and a superclass HttpCallBack<List<User>>,
            // resolveClass gives ArrayList and an empty list is built; a class without a
            // no-argument constructor throws, which is printed and leaves null.
            val type = callbackType ?: javaClass.genericSuperclass
            val rawType = resolveClass(type)
            if (rawType != null) {
                instance = rawType.newInstance()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return instance
    }

    private fun resolveClass(type: Type): Class<*>?
    {
        // For a parameterized type only the first argument counts: Foo<User> gives User, and an
        // argument that is not a class, such as Map<K, V>, is resolved again the same way.
        if (type is ParameterizedType) {
            val typeArguments = type.actualTypeArguments
            if (typeArguments.isNotEmpty()) {
                val firstGenericType = typeArguments[0]
                return if (isCollectionType(firstGenericType)) {
                    resolveRawClass(firstGenericType)
                } else if (firstGenericType is Class<*>) {
                    firstGenericType
                } else {
                    resolveClass(firstGenericType)
                }
            }
        }
        // A bare Class is returned as it is; type variables and other kinds give null.
        return if (type is Class<*>) {
            type
        } else null
    }

    /**
     * 判断泛型是否是以 List 或 数组来包装实际的对象
     *
     * @param type 所判断的类型
     * @return  是否是 List 或 数组
     */
    private fun isCollectionType(type: Type): Boolean
    {
        // A plain class counts only if it is exactly the List interface, so a raw ArrayList class
        // is not a collection here.
        if (type is Class<*>) {
            return (type == List::class.java || type == java.lang.reflect.Array::class.java)
        } else if (type is ParameterizedType) {
            val rawType = type.rawType
            if (rawType is Class<*>) {
                return List::class.java.isAssignableFrom(rawType) || java.lang.reflect.Array::class.java.isAssignableFrom(
                    rawType
                )
            } else {
                return type == List::class.java || type == ArrayList::class.java || type == Array<Any>::class.java
            }
        } else if (type is GenericArrayType) {
            return true
        } else if (type is WildcardType) {
            val types = type.upperBounds
            // A wildcard is judged by its first upper bound, so ? extends List<User> counts.
            return isCollectionType(types[0])
        }
        return false
    }

    /**
     * The default ignores isFilter, so accepted and rejected results reach handleResult alike;
     * subclasses can use the flag to tell them apart.
     */
    open fun deliverResult(result: ResultType, isFilter: Boolean)
    {
        LogUtils.info("onSuccess")
        handle.handleResult(result as Any)
    }

    /**
     * 设置此次真正回调的 Type
     * @param callbackType 此次真正回调的 Type
     */
    fun setCallbackType(callbackType: Type?)
    {
        this.callbackType = callbackType
    }

    protected fun resolveRawClass(type: Type?): Class<*>
    {
        return when (type) {
            is Class<*> -> {
                type
            }
            is ParameterizedType -> {
                val rawType = type.rawType
                if (rawType is Class<*>) {
                    // A parameterized List maps to the concrete ArrayList, while other raw types
                    // such as Map<K, V> come back as Map.
                    if (List::class.java.isAssignableFrom(rawType)) {
                        ArrayList::class.java
                    } else {
                        rawType
                    }
                } else {
                    if (type == List::class.java || type == ArrayList::class.java || type == Array<Any>::class.java) {
                        Array<Any>::class.java
                    } else {
                        rawType as Class<*>
                    }
                }
            }
            is GenericArrayType -> {
                val typeArgument: Type = type.genericComponentType
                val rawType = resolveRawClass(typeArgument)
                // A zero-length array of the resolved component gives the array class, e.g.
                // List<String>[] becomes ArrayList[].
                val array = java.lang.reflect.Array.newInstance(rawType, 0)
                array.javaClass
            }
            is TypeVariable<*> -> {
                // Type variables are not resolved further and fall back to Object.
                Any::class.java
            }
            // Only null and unknown Type implementations reach this throw, because wildcards are
            // handled in the last branch.
            !is WildcardType -> {
                val className = if (type == null) "null" else type.javaClass.name
                throw IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type + "> is of type " + className)
            }
            else -> {
                val upperBounds = type.upperBounds
                resolveRawClass(upperBounds[0])
            }
        }
    }
}
