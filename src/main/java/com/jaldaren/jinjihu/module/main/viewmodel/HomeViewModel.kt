/*
 * Loads the paged recommendation feed from creation onward. A fresh start calls stopPaging and
 * then getRecommend with pageHelp, and a successful fresh response ends the refresh and posts the
 * banner list to homeBannerData. Every successful page goes to homeData, so observers get one page
 * per post.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import androidx.lifecycle.MutableLiveData

import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain

class HomeViewModel : BaseListViewModel() {

    //首页数据
    val homeData: MutableLiveData<List<NewsListData>> by lazy {
        obtainLiveData(List::class.java) as MutableLiveData<List<NewsListData>>
    }
    //首页轮播图
    val homeBannerData: MutableLiveData<List<NewsListData>> by lazy {
        // Keyed apart from homeData, which is obtained with the same List class.
        obtainLiveData("bannerData", List::class.java) as MutableLiveData<List<NewsListData>>
    }

    override fun onCreate() {
        super.onCreate()
        loadData(true)
    }

    /**
     * 加载数据
     * isStart 是否从新加打，如果是那么应该包含轮播图数据
     *
     */
    fun loadData(isStart: Boolean) {
        if (isStart) {
            stopPaging()
        }
        val handle = HttpCallbackHandle.get(this)
        handle.withViewModel(this)
        ApiMain.get().getRecommend(
                handle,
                pageHelp!!
        ) {
            if (it.isSucceed) {
                // The result is given this model's pageHelp before its data is posted.
                it.pageHelp = pageHelp!!
                if (isStart) {
                    finishRefresh()
                    homeBannerData.postValue(it.bannerList)
                }
                homeData.postValue(it.data)
            }
        }
    }

}
