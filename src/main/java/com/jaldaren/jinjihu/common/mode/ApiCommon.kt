package com.jaldaren.jinjihu.common.mode

import com.welranor.okhttputils.http.ExecuteCall
import com.welranor.okhttputils.http.response.HttpResponse
import com.welranor.okhttputils.http.response.HttpResult
import com.jaldaren.jinjihu.common.mode.javabean.AppUpdateData
import com.jaldaren.jinjihu.common.mode.javabean.CommonConfigData
import com.jaldaren.jinjihu.common.mode.javabean.ShareResult
import com.jaldaren.jinjihu.libcore.libarouter.RouterManage
import com.jaldaren.jinjihu.libcore.utils.http.BaseApiService
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.libcore.utils.http.interceptor.LoginInterceptor
import com.jaldaren.jinjihu.libcore.utils.http.requestPost

/**
 * Des:常用的接口Api
 */
class ApiCommon private constructor() : BaseApiService() {
    /**
     * Only instance of this service (api, get() and getInstance give it). Collect, like, follow
     * and share-params calls are made only when RouterManage.toLogin(true, false) returns true;
     * otherwise LoginInterceptor keeps them until login and they return null instead of an
     * ExecuteCall, so callers must null-check the result. Their Boolean flags are sent as "type" 1
     * for true and 0 for false.
     */
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still build just one
         * ApiCommon, and nothing is created until getInstance is first used.
         */
        val api by lazy { ApiCommon() }
        fun getInstance() = api
        fun get() = api
    }

    /**
     * 版本更新接口
     * @param handle HttpCallbackHandle
     * @param success Function1<HttpResult<AppUpdateData>, Unit>
     * @return ExecuteCall?
     */
    fun checkVersionUpdate(handle: HttpCallbackHandle, success: (result: HttpResult<AppUpdateData>) -> Unit): ExecuteCall? =
        "versionUpdate".requestPost().execute3(handle, success)

    /**
     * 新闻收藏，未登录时返回null
     * @param handle HttpCallbackHandle
     * @param success Function1<HttpResponse, Unit>
     * @return ExecuteCall?
     */
    fun collectNews(handle: HttpCallbackHandle,
                    isCollect: Boolean,
                    id: Int,
                    success: (result: HttpResponse) -> Unit): ExecuteCall? = if (RouterManage.toLogin(true, false)) "newsCollection".requestPost()
        .withId(id)
        .addParam("type", if (isCollect) 1 else 0)
        .execute3(handle, success) else LoginInterceptor.waitLogin { collectNews(handle, isCollect, id, success) }

    /**
     * 新闻点赞，未登录时返回null
     * @param handle HttpCallbackHandle
     * @param success Function1<HttpResponse, Unit>
     * @return ExecuteCall?
     */
    fun likeNews(handle: HttpCallbackHandle,
                 isDianzhan: Boolean,
                 id: Int,
                 success: (result: HttpResponse) -> Unit): ExecuteCall? = if (RouterManage.toLogin(true, false)) "newsZan".requestPost()
        .withId(id)
        .addParam("type", if (isDianzhan) 1 else 0)
        .execute3(handle, success) else LoginInterceptor.waitLogin { likeNews(handle, isDianzhan, id, success) }

    /**
     * 新闻分类关注，未登录时返回null
     * @param handle HttpCallbackHandle
     * @param isFollow Boolean
     * @param categoryId Int
     * @param success Function1<HttpResponse, Unit>
     * @return ExecuteCall?
     */
    fun followNewsCategory(handle: HttpCallbackHandle,
                           isFollow: Boolean,
                           categoryId: Int,
                           success: (result: HttpResponse) -> Unit): ExecuteCall? = if (RouterManage.toLogin(true, false)) "newsCategoryFollow".requestPost()
        .addParam("news_category", categoryId)
        .addParam("type", if (isFollow) 1 else 0)
        .execute3(handle, success) else LoginInterceptor.waitLogin { followNewsCategory(handle, isFollow, categoryId, success) }

    /**
     * 获取APP的通用配置
     * @param handle HttpCallbackHandle
     * @param success Function1<HttpResult<CommonConfigData>, Unit>
     * @return ExecuteCall
     */
    fun fetchCommonConfig(handle: HttpCallbackHandle, success: (result: HttpResult<CommonConfigData>) -> Unit): ExecuteCall = "commonConfig".requestPost()
        .execute3(handle, success)

    /**
     * 发送短信验证码
     * @param type Int
     * @param mobile String
     * @param handle HttpCallbackHandle
     * @param success Function1<HttpResponse, Unit>
     * @return ExecuteCall
     */
    fun sendSmsCode(type: Int, mobile: String, handle: HttpCallbackHandle, success: (result: HttpResponse) -> Unit): ExecuteCall = "sendSmsCode".requestPost()
        .addParam("type", type)
        .addParam("mobile", mobile)
        .execute3(handle, success)

    /**
     * 获取分享参数，未登录时返回null
     * @param newsId Int
     * @param type Int
     * @param success Function1<HttpResult<ShareResult>, Unit>
     * @return ExecuteCall?
     */
    fun fetchShareParams(handle: HttpCallbackHandle, newsId: Int, type: Int, success: (result: HttpResult<ShareResult>) -> Unit): ExecuteCall? = if (RouterManage.toLogin(true, false)) "shareParams".requestPost()
        .addParam("news_id", newsId)
        .addParam("type", type)
        .execute3(handle, success) else LoginInterceptor.waitLogin { fetchShareParams(handle, newsId, type, success) }

}
