/*
 * Fetches the full subject list and posts it to findData. loadListData can also be called directly
 * to fetch again.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain
import com.jaldaren.jinjihu.module.main.mode.javabean.SubjectListData

class SubjectListModel : BaseListViewModel() {
    val findData by lazy { obtainLiveData(MutableList::class.java) as MutableLiveData<List<SubjectListData>> }

    override fun onResume() {
        super.onResume()
        // Fetches on each resume unless isDataLoaded() holds; this list has no paging, so the whole list is
        // replaced.
        if (!isDataLoaded()) {
            loadListData()
        }
    }
    fun loadListData() {
        // Marked loaded before the request, so a failed fetch is not repeated by the next
        // onResume.
        setDataLoaded(true)
        val callback = HttpCallbackHandle.get(this)
        callback.withViewModel(this)
        ApiMain.get().getZtList(callback) {
            if (it.isSucceed) {
                findData.postValue(it.data)
            }

        }
    }
}
