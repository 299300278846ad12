/*
 * Requests the hot category list once, from onCreate. On success it ends the refresh and posts the
 * FindContentData list to findData. A failed response leaves findData untouched and is not
 * retried.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import androidx.lifecycle.MutableLiveData

import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain
import com.jaldaren.jinjihu.module.main.mode.javabean.FindContentData

class FindHotAllViewModel : BaseListViewModel() {

    val findData: MutableLiveData<List<FindContentData>> by lazy {
        // Unchecked cast: only List::class.java is passed, so the element type comes from this
        // declaration.
        obtainLiveData(List::class.java) as MutableLiveData<List<FindContentData>>
    }


    fun loadData() {
        val handle = HttpCallbackHandle.get(this)
        handle.withViewModel(this)
        ApiMain.get().getFaxianHotCategory(handle) {
            if (it.isSucceed) {
                finishRefresh()
                findData.postValue(it.data)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadData()
    }

}
