/*
 * Holds one jump read from a launching intent until the home screen is ready: parseIntentData
 * stores it and registers an activity watcher, which on each resume runs handlePendingJump once
 * the home service reports ready.
 */
package com.jaldaren.jinjihu.common.utils.jump

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.welranor.utils.AppUtils
import com.jaldaren.jinjihu.common.mode.javabean.JumpData
import com.jaldaren.jinjihu.libcore.libarouter.RouterManage

/**
 * 推送或链接唤起时的跳转：先保存跳转数据，主界面就绪后再打开
 */
object PullJumpManage {
    private var pending: JumpData? = null

    /**
     * 读取 {type, params}：先看 extras，再看链接的 query
     */
    fun parseIntentData(intent: Intent) {
        // Extras win over the link's query, key by key.
        val type = intent.extras?.get("type")?.toString() ?: intent.data?.getQueryParameter("type")
        val params = intent.extras?.get("params")?.toString() ?: intent.data?.getQueryParameter("params")
        // A missing or non-numeric type returns before anything is stored, leaving any earlier
        // jump in place; missing params become empty.
        pending = JumpData(params ?: "", type?.toIntOrNull() ?: return)
        AppUtils.getApp()?.run {
            // Unregistering first keeps the watcher registered only once when several intents
            // arrive.
            unregisterActivityLifecycleCallbacks(homeWatcher)
            registerActivityLifecycleCallbacks(homeWatcher)
        }
    }

    fun handlePendingJump(activity: Activity) {
        val jump = pending ?: return
        // Clearing before jump() makes later resumes do nothing.
        pending = null
        AppUtils.getApp()?.unregisterActivityLifecycleCallbacks(homeWatcher)
        jump.jump()
    }

    private val homeWatcher = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            if (RouterManage.getHomeService()?.isHomeReady() == true) handlePendingJump(activity)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
