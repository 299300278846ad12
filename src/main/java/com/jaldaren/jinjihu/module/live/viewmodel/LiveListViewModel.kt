/*
 * Loads the live-stream list page by page and publishes each successful page through mainData.
 * loadList marks the data as loaded before sending the request. It resets paging only when
 * starting from the first page, and it posts only successful results. onResume starts a fresh load
 * only while isDataLoaded() reports false.
 */
package com.jaldaren.jinjihu.module.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.live.mode.ApiLive
import com.jaldaren.jinjihu.module.live.mode.javabean.LiveListData

/**
 * 功能作用：直播列表
 * 包名：com.jaldaren.jinjihu.module.live.viewmodel
 */

class LiveListViewModel : BaseListViewModel() {
    /**
     * 主数据
     */
    val mainData by lazy {
        obtainLiveData(List::class.java) as MutableLiveData<List<LiveListData>>
    }

    /**
     * 请求直播列表数据
     */
    fun loadList(isStart: Boolean) {
        // The flag is set before the request is sent, so it no longer depends on whether the
        // request succeeds.
        setDataLoaded(true)
        if (isStart) {
            // A load from the start first stops the current paging, then finishes the refresh when
            // its result succeeds.
            stopPaging()
        }
        val handleTemp = HttpCallbackHandle.get(this)
        handleTemp.withViewModel(this)
        ApiLive.instance.getLiveList(handleTemp, pageHelp) { result ->
            if (result.isSucceed()) {
                // pageHelp is force-unwrapped, so it must be non-null whenever a successful result
                // arrives.
                result.pageHelp = pageHelp!!
                if (isStart) {
                    finishRefresh()
                }
                mainData.postValue(result.data)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isDataLoaded()) {
            // Reloads from the start on every resume unless isDataLoaded() returns true.
            loadList(true)
        }
    }

}
