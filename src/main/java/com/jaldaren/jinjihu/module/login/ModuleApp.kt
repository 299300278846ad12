/*
 * Login module entry for the callbacks BaseApplication forwards; every callback is empty, so
 * registering it changes nothing.
 */
package com.jaldaren.jinjihu.module.login

import android.content.res.Configuration
import com.jaldaren.jinjihu.libcore.IApplication

/**
 * 描述：login 模块的APP（本模块启动时无需初始化）
 */
class ModuleApp : IApplication {
    override fun initApp() {}

    override fun onCreate() {}

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}

    override fun onTrimMemory(level: Int) {}
}
