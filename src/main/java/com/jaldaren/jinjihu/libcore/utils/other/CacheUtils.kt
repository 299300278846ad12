/*
 * Derives the app's external-storage folder from the last segment of the package name: package
 * a.b.demo gives demo, and fileDirPath adds a file folder under it.
 */
package com.jaldaren.jinjihu.libcore.utils.other

import android.os.Environment
import com.welranor.utils.AppUtils
import java.io.File

/**
 * 应用在外部存储上的目录
 */
object CacheUtils {
    val appDirName: String get() = AppUtils.getApp().packageName.substringAfterLast('.')

    /** Where saved files go: <external storage>/<appDirName>/file. */
    val fileDirPath: String get() = Environment.getExternalStorageDirectory().path + File.separator + appDirName + File.separator + "file"
}
