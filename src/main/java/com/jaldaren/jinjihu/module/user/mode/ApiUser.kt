/*
 * Builds and sends the user-module requests through one shared ApiUser instance. Each method
 * starts a request from a fixed key string with requestPost. It may then add parameters or paging
 * from a PageHelp. It passes the caller's HttpCallbackHandle and success callback to execute and
 * returns the possibly null ExecuteCall. Paged lists reply as HttpPageResult, single reads as
 * HttpResult, and writes as a bare HttpResponse, while list arguments go out as one JSON text
 * parameter.
 */
package com.jaldaren.jinjihu.module.user.mode

import com.welranor.gson.GsonHelper
import com.welranor.okhttputils.http.ExecuteCall
import com.welranor.okhttputils.http.response.HttpResponse
import com.welranor.okhttputils.http.response.HttpResult
import com.welranor.xrecycleview.PageHelp
import com.jaldaren.jinjihu.libcore.javabean.HttpPageResult
import com.jaldaren.jinjihu.libcore.utils.http.BaseApiService
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.libcore.utils.http.requestPost
import com.jaldaren.jinjihu.module.user.mode.javabean.CollectData
import com.jaldaren.jinjihu.module.user.mode.javabean.MyMessageData
import com.jaldaren.jinjihu.module.user.mode.javabean.MySelectLikeData
import com.jaldaren.jinjihu.module.user.mode.javabean.UserInfoData

/**
 * 用户模块相关的接口定义
 */
class ApiUser private constructor() : BaseApiService() {


    /**
     * 收藏历史
     */
    fun getCollectionHistory(handle: HttpCallbackHandle, pageHelp: PageHelp, success: (HttpPageResult<List<CollectData>>) -> Unit): ExecuteCall? {
        val param = "collectionHistoryList".requestPost()
        // withPage is called for its effect on param and its return value is dropped, so execute
        // must run on that same param object afterwards.
        param.withPage(pageHelp)
        return param.execute(handle, success)
    }

    /**
     * 浏览历史
     */
    fun getBrowseRecordList(handle: HttpCallbackHandle, pageHelp: PageHelp, success: (HttpPageResult<List<CollectData>>) -> Unit): ExecuteCall? {
        val param = "userBrowseRecordList".requestPost()
        param.withPage(pageHelp)
        return param.execute(handle, success)
    }

    /**
     * 兴趣推荐列表
     */
    fun getInterestRecommend(handle: HttpCallbackHandle, success: (HttpResult<List<MySelectLikeData>>) -> Unit): ExecuteCall? {
        return "interestRecommed".requestPost()
                .execute(handle, success)
    }

    /**
     * 保存兴趣设置
     */
    fun saveInterestRecommend(handle: HttpCallbackHandle, ids: List<String>, success: (HttpResponse) -> Unit): ExecuteCall? {
        // Gson sends the ids as one JSON array string, so listOf("4", "9") goes out as ["4","9"]
        // under category_ids.
        return "saveInterestRecommed".requestPost()
                .addParam("category_ids", GsonHelper.getGson().toJson(ids))
                .execute(handle, success)
    }

    /**
     * 获取用户信息
     */
    fun getUserCenter(handle: HttpCallbackHandle, success: (HttpResult<UserInfoData>) -> Unit): ExecuteCall? {
        return "userCenter".requestPost()
                .execute(handle, success)
    }

    /**
     * 用户认证
     */
    fun certifyUser(handle: HttpCallbackHandle, realname: String, phone: String, identity_no: String, success: (HttpResponse) -> Unit): ExecuteCall? {
        return "userCertification".requestPost()
                .addParam("phone", phone)
                .addParam("realname", realname)
                .addParam("identity_no", identity_no)
                .execute(handle, success)
    }

    /**
     * 获取我的消息列表
     */
    fun getUserMessageList(handle: HttpCallbackHandle, pageHelp: PageHelp, success: (HttpPageResult<List<MyMessageData>>) -> Unit): ExecuteCall? {
        val param = "userMessageList".requestPost()
        param.withPage(pageHelp)
        return param.execute(handle, success)
    }

    /**
     * 批量删除浏览记录
     */
    fun batchDeleteBrowseRecord(handle: HttpCallbackHandle, ids: List<Int>, success: (HttpResponse) -> Unit): ExecuteCall? {
        // Gson turns the ids into array text, so listOf(3, 7) is sent as record_id=[3,7], and an
        // empty list sends [].
        return "batchDeleteUserNewsRecord".requestPost()
                .addParam("record_id", GsonHelper.getGson().toJson(ids))
                .execute(handle, success)
    }

    /**
     * 批量取消收藏
     */
    fun batchCancelCollection(handle: HttpCallbackHandle, ids: List<Int>, success: (HttpResponse) -> Unit): ExecuteCall? {
        // Uses the same encoding as batchDeleteBrowseRecord, but under collection_id, which
        // matches the id CollectData.collectionOrRecordId reads.
        return "batchCancelUserNewsCollection".requestPost()
                .addParam("collection_id", GsonHelper.getGson().toJson(ids))
                .execute(handle, success)
    }

    companion object {
        /**
         * by lazy in its default synchronized mode builds a single ApiUser on first access, and
         * the private constructor makes this the only way to get one.
         */
        val instance: ApiUser by lazy { ApiUser() }
    }
}
