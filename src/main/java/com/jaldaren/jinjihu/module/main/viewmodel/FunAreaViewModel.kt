/*
 * Drives a paged news area screen chosen by a flag id from the launching intent. loadData pages
 * through getGongnengArea and posts each page to mainData; on a fresh start it also posts the
 * banner list and the area top info. toggleFollow flips the follow state held in that top info and
 * announces it on the COLLECT event bus. parseIntent must run before the first resume load, or
 * flagId 0 is sent.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.welranor.livedatabus.EventBus
import com.jaldaren.jinjihu.common.mode.ApiCommon
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.extend.toast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain
import com.jaldaren.jinjihu.module.main.mode.javabean.FunAreaResult

class FunAreaViewModel : BaseListViewModel() {

    //数据
    val mainData: MutableLiveData<List<NewsListData>> by lazy {
        obtainLiveData(List::class.java) as MutableLiveData<List<NewsListData>>
    }
    //轮播图
    val bannerData: MutableLiveData<List<NewsListData>> by lazy {
        // mainData also passes List::class.java, so the "2" key is all that sets this call apart
        // from it.
        obtainLiveData("2", List::class.java) as MutableLiveData<List<NewsListData>>
    }
    //顶部信息
    val topInfoData: MutableLiveData<FunAreaResult.AreaInfo> by lazy {
        obtainLiveData("3", FunAreaResult.AreaInfo::class.java) as MutableLiveData<FunAreaResult.AreaInfo>
    }
    //关注操作回调
    val followAction: MutableLiveData<Boolean> by lazy {
        obtainLiveData("4", Boolean::class.java) as MutableLiveData<Boolean>
    }

    /**
     * Stays 0 until parseIntent reads FLAG_ID from the intent; sent with every page request.
     */
    private var flagId = 0

    /**
     * 加载数据
     * isStart 是否从新加打，如果是那么应该包含轮播图数据和标题栏数据
     *
     */
    fun loadData(isStart: Boolean) {
        // Only a fresh start calls stopPaging before pageHelp goes out, and only a fresh start
        // repaints the banner and top info.
        if (isStart) {
            stopPaging()
        }
        val handle = HttpCallbackHandle.get(this)
        handle.withViewModel(this)
        ApiMain.get().getGongnengArea(
                handle,
                flagId,
                pageHelp!!
        ) {
            if (it.isSucceed) {
                it.pageHelp = pageHelp!!
                if (isStart) {
                    finishRefresh()
                    bannerData.postValue(it.topTj)
                    topInfoData.postValue(it.areaInfo)
                }
                mainData.postValue(it.data)
            }
        }
    }


    /**
     * 关注新闻信息
     */
    fun toggleFollow() {
        // With no top info loaded yet there is nothing to follow, so the call does nothing.
        // Example: if isFollw is false, the request sends true for that newsType.
        if (topInfoData.value != null) {
            val handle = HttpCallbackHandle.get(this)
            handle.withDialogEnabled(false)
            ApiCommon.get().followNewsCategory(
                    handle,
                    !topInfoData.value!!.isFollw,
                    topInfoData.value!!.newsType
            ) {
                if (it.isSucceed) {
                    // Reads topInfoData again, because its value may have changed while the
                    // request ran. The bus then gets the flag as it stands after changFollw.
                    topInfoData.value?.let { info ->
                        info.changFollw()
                        EventBus.get<Pair<Boolean, Int>>("COLLECT")
                                .post(Pair(info.isFollw, info.newsType))
                        followAction.postValue(true)
                    }
                } else {
                    it.toast()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isDataLoaded()) {
            loadData(true)
            // The flag is set once the call starts, not when the response arrives, so a failed
            // first load is not retried on a later resume.
            setDataLoaded(true)
        }
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        flagId = intent.getIntExtra("FLAG_ID", flagId)
    }
}
