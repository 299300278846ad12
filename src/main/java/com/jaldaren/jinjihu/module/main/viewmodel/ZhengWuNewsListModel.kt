/*
 * Loads one category of government news, chosen by newsType, through ApiMain.getZhengwuNewsList.
 * Each successful response is published in two parts: the gov block goes to govData and the item
 * list to mainData. Loading starts in onCreate, and parseIntent fills newsType from the launching
 * Intent.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain
import com.jaldaren.jinjihu.module.main.mode.javabean.ZhengWuNewsListResult

class ZhengWuNewsListModel : BaseListViewModel() {
    private var newsType = 0
    val mainData by lazy { obtainLiveData(MutableList::class.java) as MutableLiveData<List<NewsListData>> }
    val govData by lazy { obtainLiveData(ZhengWuNewsListResult.GovData::class.java) as MutableLiveData<ZhengWuNewsListResult.GovData> }

    /**
     * The first load uses whatever newsType holds at this point, so the FLAG_ID value applies only
     * if parseIntent ran earlier.
     */
    override fun onCreate() {
        super.onCreate()
        loadData(true)
    }

    fun loadData(isStart: Boolean) {
        if (isStart) {
            stopPaging()
        }
        ApiMain.get()
            .getZhengwuNewsList(
                HttpCallbackHandle.fromViewModel(this).apply { withViewModel(this@ZhengWuNewsListModel) },
                newsType,
                pageHelp!!
            ) {
                // On failure nothing is posted and finishRefresh is not called. On success the
                // view model's pageHelp is attached to the result.
                if (it.isSucceed) {
                    it.pageHelp = pageHelp!!
                    if (isStart) finishRefresh()
                    govData.postValue(it.govData)
                    mainData.postValue(it.data)
                }
            }
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // newsType comes from the FLAG_ID extra and stays 0 when that is absent; unlike the video
        // list, it is sent unchanged.
        newsType = intent.getIntExtra("FLAG_ID", newsType)
    }

}
