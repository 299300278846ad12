/*
 * Gives cancel and error empty bodies, so subclasses implement only the remaining IUiListener
 * callbacks.
 */
package com.jaldaren.jinjihu.common.utils.sdk

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

abstract class AppIUiListener : IUiListener {
    override fun onCancel() {}
    override fun onError(error: UiError) {}
}
