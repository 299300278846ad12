/*
 * Sets a WebView up for script pages: JavaScript and DOM storage on, pages laid out to the wide
 * viewport and zoomed out to fit, mixed content in compatibility mode.
 */
package com.jaldaren.jinjihu.common.utils.other

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView

object WebUtils {
    /**
     * WebView 的通用设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun init(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }
}
