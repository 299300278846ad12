/*
 * Starts a Weibo share from the top activity and routes its result to the caller's callback. share
 * installs the SDK with the params' app id and creates and registers a handler. Then, on the main
 * dispatcher, it waits for the share image, stores the callback and sends the message.
 * handleResultIntent passes the returned intent to the stored handler and callback, then clears
 * both.
 */
package com.jaldaren.jinjihu.common.utils.sdk

import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.welranor.utils.AppUtils
import com.welranor.utils.other.coroutines.mainDispatcher
import com.welranor.utils.ui.ActivityManager
import com.welranor.utils.ui.SuperToast
import com.jaldaren.jinjihu.common.mode.javabean.ShareResult
import com.jaldaren.jinjihu.common.utils.share.ShareCompatDelegate
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.share.WbShareHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object WeiboSdkUtils {

    private var weiboAppId = ""
    /**
     * Null when no share is pending, so handleResultIntent then only clears state.
     */
    private var shareHandler: WbShareHandler? = null
    private var shareCallback: AppWbShareCallback? = null

    fun handleResultIntent(intent: Intent?) {
        shareHandler?.doResultIntent(intent, shareCallback)
        // Clearing after each result means a later result intent for the same share finds no
        // handler and is ignored.
        clearShareState()
    }

    fun getShareHandler(): WbShareHandler? {
        return shareHandler
    }

    fun clearShareState() {
        shareHandler = null
        shareCallback = null
    }

    fun setShareCallback(callback: AppWbShareCallback?) {
        shareCallback = callback
    }

    fun share(params: ShareResult, callback: AppWbShareCallback?) {
        weiboAppId = (params.keyParams?.weiboAppid ?: "")
        // When check fails, an error toast is shown and no SDK or handler work happens.
        if (!params.check()) {
            SuperToast.showErrorMessage("无法吊起微博哦")
        } else {
            val context = AppUtils.getApp()
            WbSdk.install(context, AuthInfo(context, weiboAppId, "https://api.weibo.com/oauth2/default.html", null))
            val activity = ActivityManager.getTopActivity() as FragmentActivity
            shareHandler = WbShareHandler(activity).apply {
                registerApp()
            }
            // 等待图片加载
            val imageJob = params.shareData?.loadImage()
            GlobalScope.launch(mainDispatcher) {
                try {
                    delay(0)
                    // loadImage swallows a failed image load, so the share goes on without the
                    // picture.
                    imageJob?.await()
                    // The callback is stored only after the image wait, just before the message is
                    // sent.
                    setShareCallback(callback)
                    try {
                        ActivityCompat.setPermissionCompatDelegate(ShareCompatDelegate())
                        getShareHandler()?.shareMessage(params.shareData?.getWeiboParams(), false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The permission delegate is reset to null only when sharing throws, and
                        // stays installed otherwise.
                        ActivityCompat.setPermissionCompatDelegate(null)
                    }
                } catch (e: Exception) {
                    // 忽略异常
                }
            }
        }
    }
}
