/*
 * Receives WeChat SDK callbacks. Each intent that creates or reaches the activity goes to
 * WxSdkUtils.api, which calls onReq or onResp on it. Responses go to WxSdkUtils.onResp, and
 * requests are dropped.
 */
package com.jaldaren.jinjihu.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.jaldaren.jinjihu.common.utils.sdk.WxSdkUtils

/**
 * 接收微信的回答，交给等待的回调后关闭
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If api is null, nothing is handled and the activity only finishes. finish() follows the
        // dispatch, so the activity never stays on screen.
        WxSdkUtils.api?.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        WxSdkUtils.api?.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        WxSdkUtils.onResp(resp)
    }
}
