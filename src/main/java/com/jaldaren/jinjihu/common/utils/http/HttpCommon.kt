/*
 * Fetches the common configuration through ApiCommon. Unless a callback is passed, it acts on the
 * result itself: type 1 opens the user terms page, type 2 opens the privacy policy page, and other
 * types do nothing. A failed result is shown as a toast. requestCommonConfig is a shortcut that
 * always uses this default handling.
 */
package com.jaldaren.jinjihu.common.utils.http

import com.welranor.okhttputils.http.ExecuteCall
import com.welranor.okhttputils.http.response.HttpResult
import com.jaldaren.jinjihu.common.mode.ApiCommon
import com.jaldaren.jinjihu.common.mode.javabean.CommonConfigData
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.libcore.utils.extend.toast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle

object HttpCommon {
    /**
     * http 获取通用配置
     *
     * @param type 必填 1 用户协议 2 隐私政策
     *
     * @param handle 生命周期 自动取消
     */
    fun getCommonConfig(
        handle: HttpCallbackHandle,
        type: Int, back: ((it: HttpResult<CommonConfigData>) -> Unit)? = null
    ): ExecuteCall {
        return ApiCommon.api.fetchCommonConfig(handle, back ?: {
            if (it.isSucceed) {
                when (type) {
                    1 -> RouterJump.openH5(it.data.userTerms)
                    2 -> RouterJump.openH5(it.data.privacyPolicyUrl)
                    else -> {}
                }
            } else {
                it.toast()
            }
        })
    }

    fun requestCommonConfig(handle: HttpCallbackHandle, type: Int) = getCommonConfig(handle, type)

}
