package com.jaldaren.jinjihu.module.main.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain
import com.jaldaren.jinjihu.module.main.mode.javabean.SearchResult

/**
 * Runs a paged search by keyword and search type. parseIntent takes both from extras and keeps the
 * current values when an extra is missing. Nothing here starts a load, so a caller must call
 * loadData. Each reply gets the shared pageHelp attached before its list is posted.
 */
class SearchResultViewModel : BaseListViewModel() {
    private var searchType: Int = 0
    val listLiveData: MutableLiveData<List<NewsListData>> by lazy {
        obtainLiveData(List::class.java) as MutableLiveData<List<NewsListData>>
    }
    /**
     * Public, so a caller can change it and then call loadData(true) for a new search.
     */
    var keyword = ""

    fun loadData(isStart: Boolean) {
        if (isStart) {
            stopPaging()
        }
        // The flag is marked before the reply arrives, so it reads true even if the search fails.
        setDataLoaded(true)
        ApiMain.get()
            .searchByType(
                HttpCallbackHandle.get(this).also { it.withViewModel(this) }, keyword,
                searchType, pageHelp!!
            ) { result: SearchResult ->
                if (result.isSucceed) {
                    // pageHelp must be non-null here and in the request above, or the !! throws.
                    result.pageHelp = pageHelp!!
                    if (isStart) {
                        finishRefresh()
                    }
                    listLiveData.postValue(result.data)
                }
            }
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // A missing extra keeps the current keyword, which starts empty.
        keyword = intent.getStringExtra("FLAG_SEARCH_KEYWORD") ?: keyword
        searchType = intent.getIntExtra("FLAG_TYPE", searchType)
    }
}
