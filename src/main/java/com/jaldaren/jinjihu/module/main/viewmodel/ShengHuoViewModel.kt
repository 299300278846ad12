/*
 * Loads a single index response and splits it into two streams: the list part goes to mainData and
 * the whole result goes to headerData. onCreate only shows the loading state. The first fetch
 * happens in onResume, which later resumes skip while the loaded flag holds.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.welranor.loadswitch.ContextData
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain
import com.jaldaren.jinjihu.module.main.mode.javabean.ShengHuoData
import com.jaldaren.jinjihu.module.main.mode.javabean.ShengHuoResult

class ShengHuoViewModel : BaseListViewModel() {
    val mainData by lazy { obtainLiveData(MutableList::class.java) as MutableLiveData<List<ShengHuoData>> }
    val headerData by lazy { obtainLiveData(ShengHuoResult::class.java) as MutableLiveData<ShengHuoResult> }
    override fun onCreate() {
        super.onCreate()
        getLoadSwitchService()?.showLoading(ContextData())

    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume unless isDataLoaded() holds, so returning to the screen can refresh it.
        if (!isDataLoaded()) {
            loadPageData(true)
        }
    }

    fun loadPageData(isStart: Boolean) {
        if (isStart) {
            stopPaging()
        }
        // Set before the request rather than on success, so even a failed request counts as loaded
        // for the next onResume.
        setDataLoaded(true)
        val callback = HttpCallbackHandle.get(this)
        callback.withViewModel(this)
        ApiMain.get().getShengHuoIndex(callback) {
            if (it.isSucceed) {
                // loadSucceed runs only for a start load, but both LiveData values are posted on
                // every success.
                if (isStart) {
                    loadSucceed()
                }
                mainData.postValue(it.data.list)
                headerData.postValue(it.data)
            }
        }
    }
}
