/*
 * Loads the top-level policy service list in one request and posts it to listLiveData. onCreate
 * starts a fresh load.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain
import com.jaldaren.jinjihu.module.main.mode.javabean.ZhengCeServiceData

class PolicyServiceViewModel : BaseListViewModel() {
    //<列表>
    val listLiveData: MutableLiveData<List<ZhengCeServiceData>> by lazy {
        obtainLiveData(MutableList::class.java) as MutableLiveData<List<ZhengCeServiceData>>
    }

    override fun onCreate() {
        super.onCreate()
        loadData(true)
    }

    fun loadData(isStart: Boolean) {
        if (isStart) {
            stopPaging()
        }
        // No paging arguments are passed, so every call fetches the same full list. stopPaging
        // only runs on fresh loads.
        ApiMain.get().getZhengCe(HttpCallbackHandle.get(this).also { it.withViewModel(this) }) {
            if (it.isSucceed) {
                // Only a fresh load runs finishRefresh(); other loads just repost the result.
                if (isStart) {
                    finishRefresh()
                }
                listLiveData.postValue(it.data)
            }
        }
    }

}
