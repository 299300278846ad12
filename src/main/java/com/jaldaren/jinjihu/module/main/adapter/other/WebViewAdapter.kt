/*
 * Hosts a single AppWebView that renders the HTML of one NewsMainData as the only item of a
 * vlayout list. It supplies its own item view instead of inflating a layout. The WebChromeClient
 * fades the RecyclerView in as the page loads. It also moves HTML5 fullscreen video into a black
 * overlay added to the activity's content view. fullScreen records that state, so
 * handleBackPressed first leaves fullscreen, then steps back through web history, and only then
 * returns false. Text zoom starts from the saved setting and can be changed later with
 * setTextZoom. The OnLifecycleEvent methods forward resume, pause and destroy to the WebView.
 */
package com.jaldaren.jinjihu.module.main.adapter.other

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.media.video.VideoScreenUtils
import com.welranor.media.video.VideoUtils
import com.welranor.media.video.view.BaseEasyVideoPlay
import com.welranor.utils.main.ActivityUtils
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.ResUtils
import com.welranor.utils.ui.ScreenInfoUtils
import com.welranor.utils.ui.UiUtils
import com.jaldaren.jinjihu.common.dialog.WebTextSizeDialog
import com.jaldaren.jinjihu.common.mode.javabean.NewsMainData
import com.jaldaren.jinjihu.common.utils.webview.AppWebViewClient
import com.jaldaren.jinjihu.common.widget.webview.AppWebView
import com.jaldaren.jinjihu.module.main.R
import kotlin.math.min

class WebViewAdapter(context: Context, private var data: NewsMainData) : SingAdapter<NewsMainData>(context, mutableListOf(data)) {
    private val layoutHelper = SingleLayoutHelper()
    /**
     * Created eagerly so that init can start loading the content before any item view exists.
     */
    val webView = AppWebView(context)


    init {
        setLayoutHelper(layoutHelper)
        // With a null base URL the page has no origin for relative links. The content string is
        // loaded as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, data.content, "text/html", "UTF-8", null)
    }

    /**
     * Every call returns the same rootView, which relies on this adapter holding exactly one item
     * under SingleLayoutHelper.
     */
    override fun createItemView(parent: ViewGroup?, layoutId: Int, viewType: Int): View {
        return rootView
    }

    /**
     * Lazy, and first read after construction finishes, so chromeClient is already initialized
     * when it is assigned below.
     */
    val rootView by lazy {
        FrameLayout(context).apply {
            setBackgroundColor(ResUtils.getColor(R.color.white))
            setPadding(DimensUtils.dip2px(10f), 0, DimensUtils.dip2px(10f), 0)
            webView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
            // Keeps the item at least one screen tall while loading; onProgressChanged drops this
            // minimum once progress passes 90.
            webView.minimumHeight = ScreenInfoUtils.getHeight()
            addView(webView)
            // The WebView wraps its content height and does not take part in nested scrolling, so
            // the RecyclerView scrolls the whole page.
            webView.isNestedScrollingEnabled = false
            webView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // Blocking descendant focus on both views keeps focus from moving into the WebView or
            // its children.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            webView.settings.textZoom = WebTextSizeDialog.getSavedTextSize()
            webView.webChromeClient = chromeClient
            webView.webViewClient = AppWebViewClient()
        }
    }

    /**
     * Built once and reused for every fullscreen session. It is emptied and detached on hide
     * rather than recreated.
     */
    val videoFullLayout by lazy {
        FrameLayout(context).apply {
            setBackgroundColor(ResUtils.getColor(R.color.black))
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Returns true when the back press was consumed. false means neither fullscreen nor web
     * history had anything to undo.
     */
    fun handleBackPressed(): Boolean {
        if (fullScreen) {
            chromeClient.onHideCustomView()
            return true
        }
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    fun setTextZoom(textZoom: Int) {
        webView.settings.textZoom = textZoom
    }

    override fun convert(holder: ViewHolder, item: NewsMainData) {
    }

    val chromeClient: WebChromeClient = object : WebChromeClient() {
        private var customViewCallback: CustomViewCallback? = null
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            val p = newProgress.toFloat()
            // Progress 50 or below gives alpha 0.1. Progress 51 to 90 gives p/100, so 70 gives
            // 0.7. Above 90 the list becomes fully opaque and the minimum height is removed.
            if (p > 90) {
                if (webView.minimumHeight != 0) {
                    webView.minimumHeight = 0
                }
                recyclerView.alpha = 1f
            } else if (p > 50) {
                recyclerView.alpha = min(p / 100f, 1f)
            } else {
                recyclerView.alpha = 0.1f
            }
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
            // A null view leaves the state unchanged, so fullScreen stays false.
            if (view == null) {
                return
            }
            // Pins the WebView to its current pixel height while the video is moved out;
            // onHideCustomView restores WRAP_CONTENT.
            webView.layoutParams.height = webView.height
            VideoScreenUtils.setFullScreen(context, true)
            VideoUtils.setOrientation(context, BaseEasyVideoPlay.FULLSCREEN_ORIENTATION)
            videoFullLayout.removeAllViews()
            videoFullLayout.addView(view)
            // The overlay is added to the activity's content view, so it covers the whole screen
            // rather than only the list item.
            val contentView = UiUtils.getContentView(ActivityUtils.getActivity(context)) as ViewGroup?
            contentView?.addView(videoFullLayout)
            // Kept so that hiding can notify the WebView through onCustomViewHidden.
            customViewCallback = callback
            fullScreen = true
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            // The overlay is emptied on every call, but the orientation, fullscreen flag and
            // height are restored only while the overlay is still attached to a parent.
            videoFullLayout.removeAllViews()
            if (videoFullLayout.parent is ViewGroup) {
                VideoUtils.setOrientation(context, BaseEasyVideoPlay.NORMAL_ORIENTATION)
                VideoScreenUtils.setFullScreen(context, false)
                val contentView = (videoFullLayout.parent as ViewGroup)
                contentView.removeView(videoFullLayout)
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
                fullScreen = false
                webView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Changed only by chromeClient's show and hide callbacks.
     */
    var fullScreen = false

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        webView.onResume()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        webView.onPause()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // After this the WebView must not be used again, including by handleBackPressed or
        // setTextZoom.
        webView.destroy()
    }

}
