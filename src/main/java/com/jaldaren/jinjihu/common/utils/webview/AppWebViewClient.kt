/*
 * Stops the WebView from navigating to URLs whose last dot-separated segment is JPG, JPEG or GIF,
 * in any letter case. All other URLs get the default handling.
 */
package com.jaldaren.jinjihu.common.utils.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class AppWebViewClient : WebViewClient() {


    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        //判断Url是否是图片
        val suffix = request?.url?.toString()?.split(".")?.lastOrNull()?.toUpperCase()
        // For ".../pic.jpg" the suffix is "JPG", so loading is blocked. For "pic.jpg?x=1" the
        // suffix is "JPG?X=1", so the URL loads. A null request gives null, which never matches.
        if (suffix in imageExtensions) {
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    companion object {
        private val imageExtensions = arrayOf("JPG", "JPEG", "GIF")
    }
}
