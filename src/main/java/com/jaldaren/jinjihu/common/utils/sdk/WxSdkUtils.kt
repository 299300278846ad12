/*
 * Sends WeChat share and login requests and hands the single reply back: send creates and
 * registers an API for the app id, keeps one waiting callback and sends, and onResp runs and
 * clears that callback. A newer request replaces an older waiting one.
 */
package com.jaldaren.jinjihu.common.utils.sdk

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welranor.utils.AppUtils
import com.welranor.utils.other.coroutines.mainDispatcher
import com.welranor.utils.ui.SuperToast
import com.jaldaren.jinjihu.common.mode.javabean.ShareResult
import com.jaldaren.jinjihu.common.mode.javabean.WxLoginParams
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 微信分享和登录；微信的回答由 wxapi.WXEntryActivity 交给 onResp
 */
object WxSdkUtils {
    var api: IWXAPI? = null
        private set
    private var waiting: ((BaseResp) -> Unit)? = null

    /**
     * 发出请求；微信没有接收时返回 false
     */
    private fun send(appId: String, req: BaseReq, answer: (BaseResp) -> Unit): Boolean {
        val wx = WXAPIFactory.createWXAPI(AppUtils.getApp(), appId, false)
        wx.registerApp(appId)
        api = wx
        // Stored before sendReq so a reply reaching onResp finds it; a refused send clears it
        // again.
        waiting = answer
        if (wx.sendReq(req)) return true
        waiting = null
        return false
    }

    fun onResp(resp: BaseResp) {
        // A reply with nothing waiting is ignored; clearing first makes a repeated reply do
        // nothing.
        val answer = waiting ?: return
        waiting = null
        answer(resp)
    }

    /**
     * @param scene 0 聊天 1 朋友圈
     */
    fun share(params: ShareResult, scene: Int, callback: (success: Boolean, resp: BaseResp?) -> Unit) {
        if (!params.check()) {
            SuperToast.showErrorMessage("无法吊起微信哦")
            return
        }
        // 等待图片加载
        val imageJob = params.shareData?.loadImage()
        GlobalScope.launch(mainDispatcher) {
            imageJob?.await()
            val req = SendMessageToWX.Req()
            req.transaction = "share" + System.currentTimeMillis()
            req.message = params.shareData!!.getWxMessage()
            req.scene = scene
            // Success means errCode ERR_OK; a refused send reports false with no response.
            if (!send(params.keyParams!!.wxAppid, req) { callback(it.errCode == BaseResp.ErrCode.ERR_OK, it) }) {
                callback(false, null)
            }
        }
    }

    fun login(params: WxLoginParams, callback: (success: Boolean, resp: BaseResp) -> Unit) {
        val req = SendAuth.Req()
        req.scope = params.scope
        req.state = params.state
        if (!send(params.appid, req) { callback(it.errCode == BaseResp.ErrCode.ERR_OK, it) }) {
            // A refused login gets a built SendAuth.Resp with ERR_SENT_FAILED, so the callback
            // always receives a response.
            callback(false, SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_SENT_FAILED })
        }
    }
}
