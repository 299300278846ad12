/*
 * Exposes the main dispatcher as a top-level value. The private initializer touches the IO,
 * Default and Unconfined dispatchers and wraps the ThreadPoolManage executor as a coroutine
 * dispatcher.
 */
package com.welranor.utils.other.coroutines

import com.welranor.utils.other.ThreadPoolManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * 预创建对象
 */
val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main

private val initialized: Boolean = run {
    Dispatchers.IO
    Dispatchers.Default
    Dispatchers.Unconfined
    //给协程添加一个自己的 Executor线程池
    ThreadPoolManage
            .get()
            .executor.asCoroutineDispatcher()
    true
}
