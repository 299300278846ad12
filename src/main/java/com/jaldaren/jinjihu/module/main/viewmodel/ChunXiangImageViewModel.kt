/*
 * Fetches a MeiJingListData list through ApiMain.getMeituList and posts it to mainData, ending the
 * refresh only on success. onResume starts the fetch. loadData flags the data as loaded before
 * sending, so later resumes skip the fetch whatever the response.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import androidx.lifecycle.MutableLiveData

import com.welranor.core.mvvm.BaseViewModel
import com.jaldaren.jinjihu.common.mode.javabean.MeiJingListData
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain

class ChunXiangImageViewModel : BaseViewModel() {

    val mainData: MutableLiveData<List<MeiJingListData>> by lazy {
        obtainLiveData(List::class.java) as MutableLiveData<List<MeiJingListData>>
    }

    fun loadData() {
        setDataLoaded(true)
        val handle = HttpCallbackHandle.get(this)
        handle.withViewModel(this)
        ApiMain.get().getMeituList(handle) {
            if (it.isSucceed) {
                finishRefresh()
                // postValue lets the callback run off the main thread. A failed response posts
                // nothing and leaves mainData as it was.
                mainData.postValue(it.data)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onResume() {
        super.onResume()
        // Loads on each resume where isDataLoaded() is false; onCreate starts no load here.
        if (!isDataLoaded()) {
            loadData()
        }
    }

}
