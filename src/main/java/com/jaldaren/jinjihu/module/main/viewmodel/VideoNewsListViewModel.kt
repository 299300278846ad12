/*
 * Fetches pages of video news through ApiMain.getParkMedia and posts the list from each successful
 * page to mainData. onResume starts a first-page load only while the base class reports no paging
 * in progress. loadData(true) stops paging first and calls finishRefresh once the result arrives.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain

class VideoNewsListViewModel : BaseListViewModel() {
    val mainData by lazy { obtainLiveData(MutableList::class.java) as MutableLiveData<List<NewsListData>> }
    var page = 0

    fun loadData(isStart: Boolean) {
        checkRefresh(true)
        if (isStart) {
            stopPaging()
        }
        ApiMain.get()
            .getParkMedia(
                HttpCallbackHandle.fromViewModel(this).apply { withViewModel(this@VideoNewsListViewModel) },
                page - 1,
                pageHelp!!
            ) {
                if (it.isSucceed) {
                    it.pageHelp = pageHelp!!
                    if (isStart) finishRefresh()
                    mainData.postValue(it.data)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        if (!isPagingData) {
            loadData(true)
        }
    }

}
