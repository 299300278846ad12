/*
 * Checks the server for a newer app version and, when one is offered, shows a non-cancellable
 * dialog over the topmost activity. Confirming passes the returned URL to downloadApk, which
 * queues it with DownloadManager. When the download succeeds, installApp receives the file and
 * hands it to the installer. On Android O and later it first asks for install permission if it is
 * missing. Control always runs check, then downloadApk, then installApp, each step triggered by
 * the previous one's callback.
 */
package com.jaldaren.jinjihu.common.utils.other

import android.Manifest
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.welranor.okhttputils.http.download.DownloadManager
import com.welranor.okhttputils.http.download.DownloadTask
import com.welranor.okhttputils.http.download.DownloadTaskListenerAdapter
import com.welranor.utils.AppUtils
import com.welranor.utils.other.ApkUtils
import com.welranor.utils.ui.ActivityManager
import com.welranor.utils.ui.SuperToast
import com.jaldaren.jinjihu.common.mode.ApiCommon
import com.jaldaren.jinjihu.libcore.utils.extend.requestPermission
import com.jaldaren.jinjihu.libcore.utils.extend.showToast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import java.io.File

object AppUpdate {
    /**
     * The handle's isShowErrorToast flag decides whether the "already latest" notice and
     * request-failure toasts appear; when it is off, those outcomes are silent.
     */
    fun check(handle: HttpCallbackHandle = HttpCallbackHandle.createQuiet()) {
        ApiCommon.get().checkVersionUpdate(handle) {
            if (it.isSucceed) {
                // A non-empty url is what signals an available update; a null or empty url is
                // treated as "no update".
                if (!it.data.url.isNullOrEmpty()){
                    val builder = AlertDialog.Builder(ActivityManager.getTopActivity())
                        .setCancelable(false)
                        .setTitle(it.data.content)
                        .setMessage(it.data.updateInfo)
                    builder.setPositiveButton("升级") { _, _ ->
                        downloadApk(it.data.url)
                    }
                    // Only isForce 0 adds a dismiss button; 1 or any other value leaves "升级" as
                    // the only way out of the non-cancellable dialog.
                    if (it.data.isForce == 0) {
                        builder.setNegativeButton("稍后再说", null)
                    } else if (it.data.isForce == 1) {
                        builder.setCancelable(false)
                    }
                    builder.show()
                }else if (handle.isShowErrorToast) {
                    SuperToast.showInfoMessage("已经是最新版本了")
                }
            } else if (handle.isShowErrorToast) {
                it.showToast()
            }

        }
    }

    fun downloadApk(downloadUrl: String) {
        // Only onSuccess is overridden, so this code reacts to a finished download alone; other
        // events fall to the adapter's defaults.
        DownloadManager.getInstance().download(DownloadTask.Builder().apply {
            setUrl(downloadUrl)
            setListener(object : DownloadTaskListenerAdapter() {
                override fun onSuccess(task: DownloadTask?, file: File) {
                    installApp(file)
                }
            })
        }.build())
    }

    fun installApp(file: File) {
        // From API 26, installing an APK needs the user's "install unknown apps" grant, which
        // canRequestPackageInstalls reports.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (AppUtils.getApp().packageManager.canRequestPackageInstalls()) {
                ApkUtils.installApk(file)
            } else {
                (ActivityManager.getTopActivity() as FragmentActivity).requestPermission(arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES),
                    denied = {
                        SuperToast.create("获取权限失败").showWarning()
                    }) {
                    ApkUtils.installApk(file)
                }
            }
        } else {
            // Below API 26 no runtime grant is checked, so installation starts directly.
            ApkUtils.installApk(file)
        }
    }
}
