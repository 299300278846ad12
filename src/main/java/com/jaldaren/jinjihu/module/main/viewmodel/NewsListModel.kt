/*
 * Loads a paged news list for one category. The first onResume starts a fresh load. loadData
 * passes the shared pageHelp to the request and puts it back on the reply. Each list page is then
 * posted to listLiveData. categoryId comes from the intent before loading.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain
import com.jaldaren.jinjihu.module.main.mode.javabean.SubjectDetailsData

class NewsListModel : BaseListViewModel() {
    private var categoryId: Int = 0

    val listLiveData: MutableLiveData<List<NewsListData>> by lazy {
        obtainLiveData(List::class.java) as MutableLiveData<List<NewsListData>>
    }

    override fun onResume() {
        super.onResume()
        // The flag is set as soon as the request starts, not when it succeeds. So a failed first
        // load is not retried on later resumes.
        if (!isDataLoaded()) {
            loadData(true)
            setDataLoaded(true)
        }
    }

    fun loadData(isStart: Boolean) {
        if (isStart) {
            stopPaging()
        }
        ApiMain.get().getFaxianNewsList(
            HttpCallbackHandle.get(this).also { it.withViewModel(this) },
            categoryId, pageHelp!!
        ) { result: SubjectDetailsData ->
            if (result.isSucceed) {
                // pageHelp must be non-null here and in the request, or the !! throws.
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
        // A missing extra keeps the current categoryId, which is 0 unless set earlier.
        categoryId = intent.getIntExtra("FLAG_ID", categoryId)
    }


}
