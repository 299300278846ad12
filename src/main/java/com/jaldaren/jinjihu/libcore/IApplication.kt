/*
 * Declares the application lifecycle callbacks, plus an initApp hook, that an implementer must
 * supply.
 */
package com.jaldaren.jinjihu.libcore

import android.content.res.Configuration

/**
 * 描述：
 */
interface IApplication {
    /***初始化App相关东西  */
    fun initApp()

    fun onCreate()

    fun onConfigurationChanged(newConfig: Configuration)

    fun onLowMemory()

    fun onTrimMemory(level: Int)
}
