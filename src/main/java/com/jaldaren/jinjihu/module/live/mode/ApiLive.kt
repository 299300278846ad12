/*
 * Wraps the live endpoints as POST calls on one shared service. Each method names its endpoint
 * with requestPost and adds its parameters. It then hands the request, the caller's
 * HttpCallbackHandle and a typed success lambda to the inherited execute, returning that call's
 * nullable ExecuteCall. createStream sends a title, while getLiveInfo and stopLive both send
 * live_id.
 */
package com.jaldaren.jinjihu.module.live.mode

import com.welranor.okhttputils.http.ExecuteCall
import com.welranor.okhttputils.http.response.HttpResult
import com.welranor.xrecycleview.PageHelp
import com.jaldaren.jinjihu.libcore.javabean.HttpPageResult
import com.jaldaren.jinjihu.libcore.utils.http.BaseApiService
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.libcore.utils.http.requestPost
import com.jaldaren.jinjihu.module.live.mode.javabean.LiveListData
import com.jaldaren.jinjihu.module.live.mode.javabean.LivePlayDetailsData
import com.jaldaren.jinjihu.module.live.mode.javabean.LiveRoomData

/**
 * 直播相关接口
 */
class ApiLive private constructor() : BaseApiService() {
    companion object {
        /**
         * The private constructor makes this lazily built instance the only way in; it is created
         * on first access.
         */
        val instance by lazy { ApiLive() }
    }

    /**
     * 直播列表
     */
    fun getLiveList(handle: HttpCallbackHandle, help: PageHelp?, success: (result: HttpPageResult<MutableList<LiveListData>>) -> Unit): ExecuteCall? {
        val request = "liveList".requestPost()
        // Paging state from help is attached to the request; help may be null.
        request.withPage(help)
        return execute(request, handle, success)
    }

    /**
     * 直播详情
     */
    fun getLiveInfo(handle: HttpCallbackHandle, liveId: String, success: (result: HttpResult<LivePlayDetailsData>) -> Unit): ExecuteCall? {
        val request = "liveInfo".requestPost()
        request.addParam("live_id", liveId)
        return execute(request, handle, success)
    }

    /**
     * 主播开直播
     */
    fun createStream(handle: HttpCallbackHandle, title: String, success: (result: HttpResult<LiveRoomData>) -> Unit): ExecuteCall? {
        val request = "createStream".requestPost()
        request.addParam("title", title)
        return execute(request, handle, success)
    }

    /**
     * 主播结束开直播
     */
    fun stopLive(handle: HttpCallbackHandle, liveId: String): ExecuteCall? {
        val request = "stopLive".requestPost()
        request.addParam("live_id", liveId)
        // Unlike the other calls, no success lambda is given here.
        return execute(request, handle)
    }
}
