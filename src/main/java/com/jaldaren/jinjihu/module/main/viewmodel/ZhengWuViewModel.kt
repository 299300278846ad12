/*
 * Fetches the government index in one unpaged request and feeds two observers from it: mainData
 * gets the item list and headerData the whole result. onCreate shows a loading state through
 * loadSwitchService. Each onResume reloads unless the base class reports paging in progress.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.welranor.loadswitch.ContextData
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain
import com.jaldaren.jinjihu.module.main.mode.javabean.ShengHuoData
import com.jaldaren.jinjihu.module.main.mode.javabean.ShengHuoResult

class ZhengWuViewModel : BaseListViewModel() {
    val mainData by lazy { obtainLiveData(MutableList::class.java) as MutableLiveData<List<ShengHuoData>> }
    val headerData by lazy { obtainLiveData(ShengHuoResult::class.java) as MutableLiveData<ShengHuoResult> }

    fun loadData() {
        checkRefresh(true)
        ApiMain.get()
            .getZhengwuIndex(
                HttpCallbackHandle.fromViewModel(this).apply { withViewModel(this@ZhengWuViewModel) }
            ) {
                // A failure posts nothing and leaves the refresh running. On success the list is
                // posted before the header, and both come from the same response.
                if (it.isSucceed) {
                    finishRefresh()
                    mainData.postValue(it.data.list)
                    headerData.postValue(it.data)
                }
            }
    }

    override fun onCreate() {
        super.onCreate()
        loadSwitchService?.showLoading(ContextData())
    }

    override fun onResume() {
        super.onResume()
        if (!isPagingData) {
            loadData()
        }
    }
}
