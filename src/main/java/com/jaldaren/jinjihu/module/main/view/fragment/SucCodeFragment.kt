/*
 * Hosts a web page that the view model picks. When mainData emits a non-null value, its paramsjson
 * is stored in JsInterface.param and its url is loaded. After each page finishes, the same params
 * are passed to the page through window.setParam. The XWeb wrapper is built lazily from webView
 * with the settings, chrome client and view client declared below. onResume, onPause and onDestroy
 * are forwarded to XWeb. Error retries branch on the error code.
 */
package com.jaldaren.jinjihu.module.main.view.fragment

import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.listener.DefaultLoadSwitchClick
import com.welranor.core.mvvm.BaseMvvmFragment
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.utils.ui.SuperToast
import com.welranor.xwebview.XWeb
import com.welranor.xwebview.websetting.AbsXWebSettings
import com.jaldaren.jinjihu.common.utils.js.JsInterface
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.viewmodel.SucCodeViewModel
import kotlinx.android.synthetic.main.main_fragment_succode.*
import org.json.JSONObject

@IViewModel(SucCodeViewModel::class)
@Route(path = "/home/fragment/succode")
class SucCodeFragment : BaseMvvmFragment<SucCodeViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.main_fragment_succode
    }

    override fun initData() {
        super.initData()
        getViewModel().mainData.observe(this, Observer {
            // Null emissions are ignored, so the page is left as it was.
            if (it != null) {
                JsInterface.param = it.paramsjson
                xWeb.webView.loadUrl(it.url)
            }
        })
    }

    @JvmField
    @Autowired(name = "FLAG_BACK")
    protected var showBack:Boolean = false

    override fun initView() {
        if (showBack) {
            toolBar.setBack { activity?.finish() }
        }
        toolBar.addStatusBarPadding()
    }

    override fun onErrorRetry(data: ContextData) {
        DefaultLoadSwitchClick.onErrorClick(this, data)
        // errCode 10100 opens the ID-card screen, 10101 only shows a message, and any other code
        // fetches the data again with getData().
        when (data.errCode) {
            10100 -> RouterJump.openIdCard()
            10101 -> SuperToast.showInfoMessage("申请功能暂未开放")
            else -> getViewModel().getData()
        }
    }

    /**
     * Kotlin runs property initializers during construction, so webSettings, chromeClient and
     * viewClient are already set when this lazy block first runs, even though they are declared
     * below.
     */
    private val xWeb: XWeb by lazy {
        XWeb.with(webView).setup().apply {
            setWebSettings(webSettings)
            setWebChromeClient(chromeClient)
            setWebViewClient(viewClient)
        }.ready().apply {
            handleBackKey()
        }.build()
    }

    val webSettings: AbsXWebSettings = object : AbsXWebSettings() {
        // The empty onApply means this object adds no settings of its own.
        override fun onApply(xWeb: XWeb) {
        }
    }
    protected var chromeClient: WebChromeClient = object : WebChromeClient() {

        override fun onReceivedTitle(view: WebView, title: String) {
            var title = title
            super.onReceivedTitle(view, title)
            // Titles over 10 characters are cut: a 14-character title becomes its first 10
            // characters plus "...".
            if (null != toolBar && !TextUtils.isEmpty(title) && title.length > 10) {
                title = title.substring(0, 10) + "..."
            }
            toolBar?.setTitle(title)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {

        }

    }
    protected var viewClient: WebViewClient = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        // Runs after every finished load, not just the first one. If mainData has no value, the
        // nullable toString() passes the text "null".
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Passed as a quoted JS string literal so the json cannot break out of the call
            xWeb.js.evaluate("window.setParam(${JSONObject.quote(getViewModel().mainData.value?.paramsjson.toString())})")
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        xWeb.life.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        xWeb.life.onPause()
    }

    override fun onResume() {
        super.onResume()
        getStatusBarCompat().setStatusDarkColor()
        xWeb.life.onResume()
    }

    /**
     * Pagers call this to mark the current page; the flag is only forwarded to the view model once
     * the fragment is added.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (isAdded) {
            getViewModel().visible = menuVisible
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
