/*
 * The application class registers each module's application object before handing control to
 * BaseApplication. Its other lifecycle overrides only call through to the base class.
 */
package com.jaldaren.jinjihu

import android.content.res.Configuration
import com.jaldaren.jinjihu.common.CommonApp
import com.jaldaren.jinjihu.libcore.BaseApplication
import com.jaldaren.jinjihu.module.main.ModuleApp
import com.jaldaren.jinjihu.module.login.ModuleApp as ModuleLoginApp
import com.jaldaren.jinjihu.module.other.ModuleApp as ModuleOtherApp
import com.jaldaren.jinjihu.module.user.ModuleApp as ModuleUserApp
import com.jaldaren.jinjihu.module.live.ModuleApp as ModuleLiveApp

class MyApp : BaseApplication() {
    override fun onCreate() {
        //注册公共APP
        registerApp(CommonApp())
        registerApp(ModuleApp())
        registerApp(ModuleLoginApp())
        registerApp(ModuleOtherApp())
        registerApp(ModuleUserApp())
        registerApp(ModuleLiveApp())

        // Registration comes before super.onCreate(), so every module listed above is already
        // registered when BaseApplication's onCreate runs.
        super.onCreate()
    }

    /**
     * Nothing is added here beyond the base class behaviour.
     */
    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

}
