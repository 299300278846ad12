/*
 * Initialises app-wide libraries, then drives the registered module apps through the Application
 * lifecycle, forwarding each callback in registration order.
 */
package com.jaldaren.jinjihu.libcore

import android.app.Application
import android.content.res.Configuration
import com.alibaba.android.arouter.launcher.ARouter
import com.jaldaren.jinjihu.libcore.utils.http.HttpManager
import com.welranor.orm.LiteOrmUtil
import com.welranor.utils.AppUtils

/**
 * 描述：APP基类，做全局初始化，并把生命周期转给注册的各模块APP
 */
open class BaseApplication : Application() {
    private val apps = ArrayList<IApplication>()

    /** Register before super.onCreate(), which starts the registered apps. */
    fun registerApp(app: IApplication) {
        // Apps added after onCreate miss initApp and onCreate but still get the later callbacks.
        apps.add(app)
    }

    override fun onCreate() {
        AppUtils.init(this)
        super.onCreate()
        ARouter.init(this)
        LiteOrmUtil.init(this, "jinjihu.db")
        HttpManager.init(this)
        // Every module's initApp runs before any module's onCreate, so each onCreate can rely on
        // all modules being initialised.
        apps.forEach { it.initApp() }
        apps.forEach { it.onCreate() }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        apps.forEach { it.onConfigurationChanged(newConfig) }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        apps.forEach { it.onLowMemory() }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        apps.forEach { it.onTrimMemory(level) }
    }
}
