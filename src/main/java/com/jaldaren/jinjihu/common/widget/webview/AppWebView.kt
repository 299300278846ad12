/*
 * A WebView subclass that, during construction, passes itself to WebUtils.init and registers a
 * JsInterface under the JavaScript name "androidJs". It also exposes the touch slop and two public
 * start coordinates for touch handling.
 */
package com.jaldaren.jinjihu.common.widget.webview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewConfiguration
import android.webkit.WebView

import com.jaldaren.jinjihu.common.utils.js.JsInterface
import com.jaldaren.jinjihu.common.utils.other.WebUtils

/**
 * 描述  WebView
 */

class AppWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    /**
     * 由于View已经预先实现了手势识别逻辑的抽象，
     * 开发者可以通过ViewConfiguration获得TouchSlop的值。
     * Looked up once, on first read, not during construction.
     */
    val touchSlop: Int by lazy { ViewConfiguration.get(getContext()).scaledTouchSlop }

    var startX: Float = 0f
    var startY: Float = 0f

    init {
        // This runs inside the constructor, so both steps are complete before any caller can load
        // a page.
        WebUtils.init(this)
        addJavascriptInterface(JsInterface(), "androidJs")
    }
}
