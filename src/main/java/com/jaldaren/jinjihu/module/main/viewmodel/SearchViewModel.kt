/*
 * Backs a search screen: on creation it fetches hot-search entries into jiluData, with a dialog
 * shown during the request. getTabs separately fills tabDatas with search types. Typed keywords go
 * to local storage through AppSharedPreUtils, not to the network. The caller must set keyword
 * before calling saveKeyword, and getSearchHistory reads the stored words back.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.welranor.core.mvvm.BaseViewModel
import com.jaldaren.jinjihu.common.utils.db.AppSharedPreUtils
import com.jaldaren.jinjihu.libcore.utils.extend.showToast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain
import com.jaldaren.jinjihu.module.main.mode.javabean.SearchJiluData
import com.jaldaren.jinjihu.module.main.mode.javabean.SearchResult

class SearchViewModel : BaseViewModel() {

    val jiluData by lazy { obtainLiveData("1", MutableList::class.java) as MutableLiveData<List<SearchJiluData>> }
    val tabDatas by lazy { obtainLiveData(MutableList::class.java) as MutableLiveData<List<SearchResult.SearchType>> }
    var keyword = ""
    override fun onCreate() {
        super.onCreate()
        getJiluData()
    }

    fun getTabs() {
        val callback = HttpCallbackHandle.get(this)
        // All three filter arguments are null. Only topSearchTypes of a successful reply is used,
        // and a failure shows nothing.
        ApiMain.get().searchByType(callback, null, null, null) {
            if (it.isSucceed) {
                tabDatas.postValue(it.topSearchTypes)
            }
        }
    }

    fun getJiluData() {
        val callback = HttpCallbackHandle.get(this)
        callback.withDialogEnabled(true)
        ApiMain.get().getHotSearch(callback) {
            if (it.isSucceed) {
                jiluData.postValue(it.data)
            } else {
                it.showToast()
            }
        }
    }

    fun saveKeyword() {
        AppSharedPreUtils.saveSearchKeyword(keyword)
    }

    fun clearSearchHistory() {
        AppSharedPreUtils.clearSearchHistory()
        // Re-posts the unchanged hot-search list only so that observers fire again after the
        // stored history is cleared.
        jiluData.postValue(jiluData.value)
    }

    fun getSearchHistory(): List<SearchJiluData> {
        // Each stored word is wrapped with id 0, in the order AppSharedPreUtils returns them.
        return AppSharedPreUtils.getSearchHistory().map { SearchJiluData(0, it) }
    }
}
