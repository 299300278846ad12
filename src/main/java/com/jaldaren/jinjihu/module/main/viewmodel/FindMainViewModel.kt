/*
 * Fetches the discovery home content as one FindData object when the view model is created. It
 * posts the object to findData and ends the refresh only when the response succeeds.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import androidx.lifecycle.MutableLiveData

import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain
import com.jaldaren.jinjihu.module.main.mode.javabean.FindData

class FindMainViewModel : BaseListViewModel() {

    val findData: MutableLiveData<FindData> by lazy {
        obtainLiveData(FindData::class.java) as MutableLiveData<FindData>
    }


    fun loadData() {
        val handle = HttpCallbackHandle.get(this)
        handle.withViewModel(this)
        ApiMain.get().getFaxianHome(handle) {
            if (it.isSucceed) {
                finishRefresh()
                findData.postValue(it.data)
            }
        }
    }

    /**
     * This is the only place here that starts a load, so any later reload must call loadData
     * directly.
     */
    override fun onCreate() {
        super.onCreate()
        loadData()
    }
}
