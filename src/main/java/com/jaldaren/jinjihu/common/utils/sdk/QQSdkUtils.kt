/*
 * Owns a lazily created Tencent instance and uses it to share to QQ from the topmost activity,
 * forwarding matching activity results back to the SDK. The lazy instance reads appId once, on the
 * first tencent() call. That means share must set appId before any earlier access; later appId
 * changes never reach the created instance.
 */
package com.jaldaren.jinjihu.common.utils.sdk

import android.content.Intent
import androidx.core.app.ActivityCompat
import com.welranor.utils.AppUtils
import com.welranor.utils.ui.ActivityManager
import com.welranor.utils.ui.SuperToast
import com.jaldaren.jinjihu.common.mode.javabean.ShareResult
import com.jaldaren.jinjihu.common.utils.share.ShareCompatDelegate
import com.tencent.tauth.Tencent

object QQSdkUtils {
    var appId = ""
    private val txApi: Tencent by lazy {
        Tencent.createInstance(appId, AppUtils.getApp())
    }

    fun tencent(): Tencent {
        return txApi
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only these two request codes are handed to the SDK; other results are ignored here.
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null)
        }
    }

    fun share(params: ShareResult, shareType: Int, listener: AppIUiListener?) {
        // Affects the SDK only if txApi has not been created yet.
        appId = params.keyParams?.qqAppid ?: ""
        if (params.check()) {
            try {
                ActivityCompat.setPermissionCompatDelegate(ShareCompatDelegate())
                // Type 0 passes true to getQqParams; any other value passes false.
                if (shareType == 0) {
                    tencent().shareToQQ(ActivityManager.getTopActivity(), params.shareData?.getQqParams(true), listener)
                } else {
                    tencent().shareToQQ(ActivityManager.getTopActivity(), params.shareData?.getQqParams(false), listener)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The delegate is cleared only on failure; after a successful call it stays
                // installed.
                ActivityCompat.setPermissionCompatDelegate(null)
            }
        } else {
            SuperToast.showErrorMessage("无法吊起QQ哦")
            return
        }
    }
}
