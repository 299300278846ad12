/*
 * Drives the UI side of one network request: it picks a loading indicator, turns the outcome into
 * content, an error page, a listener call or a toast, and then tears the indicators down.
 * Instances come only from the companion factories and are configured through the chainable with*
 * methods and plain setters, which all write the fields that the lifecycle methods later read. The
 * expected order is start() before the request, handleResult() or handleError() when it returns,
 * and stop() at the end. Loading feedback is shown through exactly one of a refresh layout, a
 * load-switch loading page or a dialog.
 */
package com.jaldaren.jinjihu.libcore.utils.http

import android.app.Activity
import android.content.Context
import android.view.View
import com.welranor.core.mvvm.BaseViewModel
import com.welranor.customdialog.LoadDialog
import com.welranor.loadswitch.ContextData
import com.welranor.loadswitch.LoadSwitchService
import com.welranor.okhttputils.http.OkHttpUtils
import com.welranor.okhttputils.http.response.HttpResponse
import com.welranor.utils.main.ActivityUtils
import com.welranor.utils.other.coroutines.mainDispatcher
import com.welranor.utils.ui.SuperToast
import com.welranor.xrecycleview.RefreshLayout
import com.welranor.xrecycleview.StatusChangListener
import com.jaldaren.jinjihu.libcore.dialog.LoadTransDialog
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 网络请求的回调处理
 */
class HttpCallbackHandle private constructor() {

    /**
     * Explicit tag; getTag falls back to context and then to the view model, while
     * getRequestDuration passes these three fields separately.
     */
    private var tag: Any? = null
    var isShowErrorToast = true

    /**
     * Views disabled by start and re-enabled by stop; null entries are skipped.
     */
    private var views: Array<View?>? = null
    /**
     * Gates both showing and hiding the dialog, so turning it off after a dialog is shown leaves
     * that dialog open.
     */
    private var dialogEnabled = true
    /**
     * When false, handleResult treats every response as success, even a failed HttpResponse.
     */
    private var checkResponse = true
    private var refreshLayout: RefreshLayout? = null
    private var statusListener: StatusChangListener? = null
    private var context: Context? = null
    private var viewModel: BaseViewModel? = null
    private var hintText: String? = null
    private var loadDialog: LoadDialog? = null
    private var cancelable = true
    private var loadSwitchService: LoadSwitchService? = null
    /**
     * Caller-set override: an HttpResponse whose isSucceed is true is still routed to handleError
     * when this is false.
     */
    private var succeed = true

    /**
     * 尝试设置加载错误页面
     */
    fun trySetLoadStatus(data: ContextData): Boolean {
        // The result only reports whether a load-switch service exists, and callers use it to
        // suppress the toast.
        loadSwitchService?.showError(data)
        return loadSwitchService != null
    }

    /**
     * 开始
     */
    fun start() {
        // Precedence: an active refresh spinner already shows progress, so nothing else is added;
        // otherwise a visible status page gets the loading page; otherwise the dialog is tried.
        setViewsEnabled(false)
        if (refreshLayout?.isRefreshing == true) {

        } else if (loadSwitchService?.isStatusShown == true) {
            showHintPage()
        } else {
            showLoadDialog()
        }
    }

    /**
     * 处理返回的结果
     */
    fun handleResult(response: Any) {
        // complete() is sent before the outcome is known, so a listener can receive complete()
        // followed by fail().
        statusListener?.complete()
        // Example: an HttpResponse with isSucceed true after setSucceed(false) becomes
        // handleError(ContextData(code, message)); a non-HttpResponse always shows content.
        if (response is HttpResponse && checkResponse) {
            if (response.isSucceed && succeed) {
                showSuccess()
            } else {
                handleError(ContextData(response.code, response.message))
            }
        } else {
            showSuccess()
        }
    }

    /**
     * 处理错误
     */
    fun handleError(data: ContextData) {
        // With a listener, only fail() is called and the toast still depends on isShowErrorToast;
        // without one, an error page replaces the toast. Example: toast on, no listener, service
        // present gives the error page and no toast.
        var showErrorToast = isShowErrorToast
        if (statusListener != null) {
            //自定义了加载状态策略
            statusListener?.fail()
        } else {
            if (showErrorToast && trySetLoadStatus(data)) {
                //如果加载了新页面(就需要显示错误)
                showErrorToast = false
            }
        }
        if (showErrorToast) {
            SuperToast.showErrorMessage(data.message + "(错误码:" + data.errCode + ")")
        }
    }

    /**
     * 结束
     */
    fun stop() {
        // Call this after the result or error has been handled; it restores the views and hides
        // the refresh spinner and the dialog.
        setViewsEnabled(true)
        finishRefresh()
    }

    /**
     * 得到当前请求还有多久才能结束
     *
     * @return 毫秒
     */
    fun getRequestDuration(): Long {
        return OkHttpUtils.getInstance().getRequestDuration(tag, context, viewModel)
    }

    /**
     * 尝试关闭所有加载
     */
    fun finishRefresh() {
        refreshLayout?.isRefreshing = false
        hintProgress()
    }

    /**
     * 请求错误
     */
    fun showError(data: ContextData) {
        // Unlike handleError, the listener and the error page are both tried here, so a listener
        // does not stop the page from changing.
        var showErrorToast = isShowErrorToast
        if (statusListener != null) {
            statusListener?.fail()
        }
        if (showErrorToast && trySetLoadStatus(data)) {
            //如果加载了新页面(就需要显示错误)
            showErrorToast = false
        }
        if (showErrorToast) {
            SuperToast.showErrorMessage(data.message + "(错误码:" + data.errCode + ")")
        }
    }

    fun getActivity(): Activity? {
        // Resolves through getContext, so the view model's context is used when no context was
        // set.
        return ActivityUtils.getActivity(getContext())
    }

    fun getContext(): Context? {
        return context ?: viewModel?.context
    }

    fun getTag(): Any? {
        //绑定方存活,tag就是绑定方
        return tag ?: context ?: viewModel
    }

    fun setViewsEnabled(enabled: Boolean) {
        if (views != null) {
            for (view in views!!) {
                if (view != null) {
                    view.isEnabled = enabled
                }
            }
        }
    }

    fun hintProgress() {
        // The dialog is hidden only while the dialog is enabled.
        if (!dialogEnabled) {
            return
        }
        if (loadDialog != null) {
            // While time remains, this relaunches itself on the main dispatcher every 1000 ms
            // until the duration reaches zero or below, and only then dismisses the dialog.
            if (getRequestDuration() > 0) {
                //还没到期，延迟再关闭，防止频繁开关
                GlobalScope.launch(mainDispatcher) {
                    try {
                        delay(1000)
                        hintProgress()
                    } catch (e: Exception) {
                    }
                }
            } else {
                loadDialog?.dismiss()
            }
        }
    }

    /**
     * The with* methods return this for chaining, while the set* methods return nothing.
     */
    fun withShowErrorToast(showErrorToast: Boolean): HttpCallbackHandle {
        this.isShowErrorToast = showErrorToast
        return this
    }

    fun withCheckResponse(checkResponse: Boolean): HttpCallbackHandle {
        this.checkResponse = checkResponse
        return this
    }

    fun setViewModel(viewModel: BaseViewModel?) {
        this.viewModel = viewModel
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    fun setLoadDialog(loadDialog: LoadDialog?) {
        this.loadDialog = loadDialog
    }

    fun withLoadSwitchService(loadSwitchService: LoadSwitchService?): HttpCallbackHandle {
        this.loadSwitchService = loadSwitchService
        return this
    }

    fun withViewModel(viewModel: BaseViewModel?): HttpCallbackHandle {
        // A list view model with a refresh layout or a status listener turns the dialog off,
        // because that component shows progress instead.
        if (viewModel is BaseListViewModel) {
            if (viewModel.refreshLayout != null) {
                //如果是RefreshLayout加载模式，直接不显示加载对话框，使用刷新loading
                withDialogEnabled(false)
                withRefreshLayout(viewModel.refreshLayout)
            }
            if (viewModel.statusChangListener != null) {
                withDialogEnabled(false)
                withStatusListener(viewModel.statusChangListener)
            }
        }
        // Always overwrites the service, with null when viewModel is null.
        withLoadSwitchService(viewModel?.loadSwitchService)
        return this
    }

    /**
     * Suppresses both the dialog and error toasts; error pages and listeners still run.
     */
    fun quiet(): HttpCallbackHandle {
        withDialogEnabled(false)
        withShowErrorToast(false)
        return this
    }

    fun withDialogEnabled(dialogEnabled: Boolean): HttpCallbackHandle {
        this.dialogEnabled = dialogEnabled
        return this
    }

    fun dialogEnabled(dialogEnabled: Boolean) = withDialogEnabled(dialogEnabled)

    fun setSucceed(succeed: Boolean) {
        this.succeed = succeed
    }

    fun withStatusListener(statusListener: StatusChangListener?): HttpCallbackHandle {
        this.statusListener = statusListener
        return this
    }

    fun withRefreshLayout(refreshLayout: RefreshLayout?): HttpCallbackHandle {
        this.refreshLayout = refreshLayout
        return this
    }

    fun setTag(tag: Any?) {
        this.tag = tag
    }

    /**
     * 显示成功
     */
    fun showSuccess() {
        loadSwitchService?.showContent()
    }

    /**
     * 显示对话框
     */
    fun showLoadDialog() {
        if (!dialogEnabled) {
            return
        }
        // A missing or finishing activity skips the dialog entirely.
        val activity = getActivity()
        if (activity == null || activity.isFinishing) {
            //activity已经销毁了
            return
        }
        // The dialog is created once and reused, and hintText and cancelable are reapplied on
        // every show.
        if (loadDialog == null) {
            loadDialog = LoadTransDialog(activity)
        }
        loadDialog?.let { dialog ->
            dialog.setText(hintText)
            dialog.setCancelable(cancelable)
            try {
                dialog.show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 显示提示页面
     */
    fun showHintPage() {
        // hintText may be null and is passed to the loading page as it is.
        loadSwitchService?.showLoading(ContextData(hintText))
    }

    companion object {
        /** A view model's or a context's handle; any other owner becomes the tag. */
        operator fun get(owner: Any?): HttpCallbackHandle = when (owner) {
            is BaseViewModel -> createWithViewModel(owner)
            is Context -> createWithContext(owner)
            else -> create(owner)
        }

        fun fromViewModel(baseViewModel: BaseViewModel) = createWithViewModel(baseViewModel)

        fun createWithContext(context: Context?): HttpCallbackHandle {
            val httpCallbackHandle = create()
            httpCallbackHandle.setContext(context)
            return httpCallbackHandle
        }

        fun createWithViewModel(baseViewModel: BaseViewModel): HttpCallbackHandle {
            val httpCallbackHandle = create()
            httpCallbackHandle.setViewModel(baseViewModel)
            return httpCallbackHandle
        }

        /**
         * The private constructor makes this the only way in; the other factories build on it.
         */
        fun create(tag: Any? = null): HttpCallbackHandle {
            val httpCallbackHandle = HttpCallbackHandle()
            httpCallbackHandle.setTag(tag)
            return httpCallbackHandle
        }

        fun createQuiet(tag: Any? = null): HttpCallbackHandle {
            return create(tag).quiet()
        }
    }
}
