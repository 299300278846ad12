/*
 * Loads the user's message list page by page and exposes each page through messageData; onCreate
 * requests the first page. loadMessagePage(true) is the refresh path: it calls stopPaging before
 * the request and finishRefresh after a successful one. false loads the next page with the
 * existing pageHelp.
 */
package com.jaldaren.jinjihu.module.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jaldaren.jinjihu.libcore.javabean.HttpPageResult
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.user.mode.ApiUser
import com.jaldaren.jinjihu.module.user.mode.javabean.MyMessageData

/**
 * 我的消息的逻辑处理
 */
class MyMessageViewModel : BaseListViewModel() {

    //消息列表
    val messageData: MutableLiveData<List<MyMessageData>> by lazy { obtainLiveData(MutableList::class.java) as MutableLiveData<List<MyMessageData>> }


    override fun onCreate() {
        super.onCreate()
        loadMessagePage(true)
    }

    /**
     * 查询消息
     */
    fun loadMessagePage(isStart: Boolean) {

        if (isStart) {
            stopPaging()
        }
        val handle = HttpCallbackHandle.get(this)
        handle.withViewModel(this)
        ApiUser.instance.getUserMessageList(
            handle,
            pageHelp!!
        ) { result: HttpPageResult<List<MyMessageData>> ->
            if (result.isSucceed) {
                // Failed responses post nothing and skip finishRefresh; pageHelp must be non-null
                // for both uses.
                result.pageHelp = pageHelp!!
                if (isStart) {
                    // 重新加载，而不是翻页加载
                    finishRefresh()
                }

                messageData.postValue(result.data)
            }
        }
    }
}
