/*
 * Resolves ARouter paths to their destinations. getDestinationClass fills a postcard from the
 * route table without navigating and returns null on any exception. getActivityClass casts that
 * result, while getFragment navigates to get an instance.
 */
package com.jaldaren.jinjihu.libcore.libarouter

import android.app.Activity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

object RouterUtils {
    fun getActivityClass(path: String): Class<out Activity?>? {
        return getDestinationClass(path) as Class<out Activity?>?
    }

    fun getFragment(path: String): Fragment {
        return ARouter.getInstance().build(path).navigation() as Fragment
    }

    fun getDestinationClass(path: String): Class<*>? {
        val postcard = ARouter.getInstance().build(path)
        return try {
            LogisticsCenter.completion(postcard)
            postcard.destination
        } catch (e: Exception) {
            null
        }
    }
}
