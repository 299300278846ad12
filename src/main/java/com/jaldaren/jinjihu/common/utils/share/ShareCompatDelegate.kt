/*
 * Forwards every activity result to ShareUtils for the Weibo and QQ SDKs, and leaves all
 * permission requests to the default ActivityCompat handling.
 */
package com.jaldaren.jinjihu.common.utils.share

import android.app.Activity
import android.content.Intent

import androidx.core.app.ActivityCompat

/**
 * 分享
 *
 */
class ShareCompatDelegate : ActivityCompat.PermissionCompatDelegate {
    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        ShareUtils.handleActivityResult(requestCode, resultCode, data)
        // Returning false lets the activity's own onActivityResult still run.
        return false
    }

    override fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int): Boolean {
        return false
    }
}
