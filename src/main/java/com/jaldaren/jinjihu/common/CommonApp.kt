/*
 * A module application object. In onCreate it sets one default mipmap as both the Glide
 * placeholder and the error image, and its remaining callbacks are empty.
 */
package com.jaldaren.jinjihu.common

import android.content.res.Configuration
import com.welranor.glideutils.GlideUtils
import com.jaldaren.jinjihu.libcore.IApplication

/**
 * 描述：公共APP，和APP有关的公共资源
 */
class CommonApp : IApplication {
    override fun initApp() {

    }

    override fun onCreate() {
        // Loads that are still pending and loads that fail show the same image.
        GlideUtils.setPlaceholder(R.mipmap.bg_default_image)
        GlideUtils.setError(R.mipmap.bg_default_image)
    }

    override fun onLowMemory() {

    }

    override fun onTrimMemory(level: Int) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {

    }

}
