/*
 * Empty fail and cancel handlers let subclasses implement only the other WbShareCallback methods.
 */
package com.jaldaren.jinjihu.common.utils.sdk

import com.sina.weibo.sdk.share.WbShareCallback

abstract class AppWbShareCallback : WbShareCallback {
    override fun onWbShareFail() {}
    override fun onWbShareCancel() {}
}
