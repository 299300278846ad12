/*
 * Shares content to WeChat, Weibo or QQ from the current top activity and reports the outcome to a
 * single listener as (success, cancelled). share attaches a lifecycle observer to the top
 * FragmentActivity and then picks the SDK by type. Weibo and QQ results come back through
 * handleActivityResult. After that, or when the activity is destroyed first,
 * unregisterShareCallbacks clears the Weibo state, removes the permission delegate and detaches
 * the observer.
 */
package com.jaldaren.jinjihu.common.utils.share

import android.content.Intent

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.welranor.utils.ui.ActivityManager
import com.welranor.utils.ui.SuperToast
import com.jaldaren.jinjihu.common.mode.javabean.ShareResult
import com.jaldaren.jinjihu.common.utils.sdk.AppIUiListener
import com.jaldaren.jinjihu.common.utils.sdk.AppWbShareCallback
import com.jaldaren.jinjihu.common.utils.sdk.QQSdkUtils
import com.jaldaren.jinjihu.common.utils.sdk.WeiboSdkUtils
import com.jaldaren.jinjihu.common.utils.sdk.WxSdkUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.tauth.UiError

/**
 * 分享工具类
 */
object ShareUtils {

    /**
     * 把Activity结果交给微博和QQ处理，然后销毁分享回调
     */
    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Both SDKs receive the result before the Weibo share state is cleared below.
        WeiboSdkUtils.handleResultIntent(data)
        QQSdkUtils.onActivityResult(requestCode, resultCode, data)
        unregisterShareCallbacks()
    }

    /**
     * 销毁分享回调
     */
    fun unregisterShareCallbacks() {
        WeiboSdkUtils.clearShareState()
        // Removes whichever PermissionCompatDelegate is installed, such as ShareCompatDelegate, so
        // later activity results stop being routed here.
        ActivityCompat.setPermissionCompatDelegate(null)
        (ActivityManager.getTopActivity() as FragmentActivity).lifecycle.removeObserver(lifecycleObserver)
    }

    /**
     * 处理分享的数据
     *
     * @param shareType 分享类型
     * @param params    分享的数据
     * @param listener  分享结果回调（是否成功，是否取消）
     */
    fun share(
        shareType: Int,
        params: ShareResult,
        listener: ((Boolean?, Boolean?) -> Unit)?
    ) {
        // Throws ClassCastException if the top activity is not a FragmentActivity.
        val activity = ActivityManager.getTopActivity() as FragmentActivity
        // Removing before adding keeps the observer registered only once when share is called
        // repeatedly.
        activity.lifecycle.removeObserver(lifecycleObserver)
        activity.lifecycle.addObserver(lifecycleObserver)
        // Any other shareType does nothing, and the listener is never called.
        when (shareType) {
            // The second WeChat callback value is ignored, so cancellation is always reported as
            // false.
            1 -> WxSdkUtils.share(
                params, SendMessageToWX.Req.WXSceneSession
            ) { success, _ ->
                listener?.invoke(success, false)
            }
            2 -> WxSdkUtils.share(
                params, SendMessageToWX.Req.WXSceneTimeline
            ) { success, _ ->
                listener?.invoke(success, false)
            }
            3 -> WeiboSdkUtils.share(params, MyAppWbShareCallback(listener))
            // Types 4 and 5 differ only in the integer passed to QQSdkUtils.share.
            4 -> QQSdkUtils.share(params, 0, MyAppIUiListener(listener))
            5 -> QQSdkUtils.share(params, 1, MyAppIUiListener(listener))
        }
    }

    /**
     * If the activity is destroyed before a result arrives, this still releases the delegate and
     * the Weibo state.
     */
    private val lifecycleObserver: LifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            unregisterShareCallbacks()
        }
    }


    /**
     * Maps QQ outcomes to listener pairs and shows a toast: cancel gives (false, true), complete
     * gives (true, false), error gives (false, false).
     */
    private class MyAppIUiListener(private val listener: ((Boolean?, Boolean?) -> Unit)?) : AppIUiListener() {
        override fun onCancel() {
            super.onCancel()
            listener?.invoke(false, true)
            SuperToast.showInfoMessage("取消分享")
        }

        override fun onComplete(response: Any?) {
            SuperToast.showInfoMessage("分享成功")
            listener?.invoke(true, false)
        }

        override fun onError(e: UiError) {
            super.onError(e)
            // The QQ error code is shown to the user.
            SuperToast.showErrorMessage("分享失败（code:${e.errorCode})")
            listener?.invoke(false, false)
        }
    }

    /**
     * Same mapping for Weibo: cancel gives (false, true), fail gives (false, false), success gives
     * (true, false).
     */
    private class MyAppWbShareCallback(private val listener: ((Boolean?, Boolean?) -> Unit)?) :
        AppWbShareCallback() {
        override fun onWbShareCancel() {
            super.onWbShareCancel()
            listener?.invoke(false, true)
            SuperToast.showInfoMessage("取消分享")
        }

        override fun onWbShareFail() {
            super.onWbShareFail()
            SuperToast.showErrorMessage("分享失败")
            listener?.invoke(false, false)
        }

        override fun onWbShareSuccess() {
            SuperToast.showInfoMessage("分享成功")
            listener?.invoke(true, false)
        }
    }
}
