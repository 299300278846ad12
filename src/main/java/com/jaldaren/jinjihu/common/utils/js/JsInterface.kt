/*
 * Exposes the shared companion param to page script; every instance returns it.
 */
package com.jaldaren.jinjihu.common.utils.js

import android.webkit.JavascriptInterface

/**
 * 网页脚本桥（window.androidJs）
 */
class JsInterface {
    /**
     * 交给网页的参数（JSON）
     */
    @JavascriptInterface
    fun getParam(): String = param

    companion object {
        var param = ""
    }
}
