/*
 * Backs a screen that shows one news detail plus a paged list of media entries. onCreate starts
 * the two loads independently: the detail goes to detailData and list pages go to newsListData. A
 * first page handed over in the intent as FLAG_DATA is shown without a request. It is then
 * dropped, so every later page and every start load goes to the server.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.jaldaren.jinjihu.common.mode.javabean.NewsDetailsData
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.common.utils.db.AppSharedPreUtils
import com.jaldaren.jinjihu.libcore.dialog.LoadBackDialog
import com.jaldaren.jinjihu.libcore.javabean.HttpPageResult
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain

class NewsDetailsImageViewModel : BaseListViewModel() {
    var newsId: Int = 0
    val detailData by lazy { obtainLiveData(NewsDetailsData::class.java) as MutableLiveData<NewsDetailsData> }

    val newsListData by lazy { obtainLiveData(List::class.java) as MutableLiveData<List<NewsListData>> }
    /**
     * Holds the page from the intent until loadNewsList uses it once.
     */
    private var pageResult: HttpPageResult<List<NewsListData>>? = null

    fun loadDetail(isStart: Boolean) {
        val http = HttpCallbackHandle.get(this).apply { withDialogEnabled(true) }
        http.setLoadDialog(LoadBackDialog(http.getActivity()!!))
        ApiMain.get().getNewsDetail(http, newsId) { result: NewsDetailsData ->
            if (result.isSucceed) {
                if (isStart) {
                    // The id is passed to setLoginFlag only on the start load; later reloads just
                    // post the data.
                    AppSharedPreUtils.setLoginFlag(result.data.id)
                }
                detailData.postValue(result)
            }
        }
    }

    fun loadNewsList(isStart: Boolean) {
        if (isStart) stopPaging()
        //如果有已经加载好的就不需要在加载了
        if (pageResult != null) {
            // The handed-over page receives the current pageHelp, just as a fetched result does,
            // so paging continues from it.
            pageResult!!.pageHelp = pageHelp!!
            if (isStart) {
                finishRefresh()
            }
            newsListData.postValue(pageResult!!.data)
            // Cleared so the cached page is shown only once; the next call, including another
            // start load, fetches from the server.
            pageResult = null
        } else {
            val http = HttpCallbackHandle.get(this).apply { withViewModel(this@NewsDetailsImageViewModel) }
            ApiMain.get().getParkMedia(
                http,
                1,
                pageHelp!!
            ) { result: HttpPageResult<List<NewsListData>> ->
                if (result.isSucceed) {
                    result.pageHelp = pageHelp!!
                    if (isStart) {
                        finishRefresh()
                    }
                    newsListData.postValue(result.data)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadNewsList(true)
        loadDetail(true)
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        newsId = intent.getIntExtra("FLAG_ID", 0)
        // A missing FLAG_DATA gives null, which makes the first loadNewsList fetch page one.
        pageResult = intent.getSerializableExtra("FLAG_DATA") as HttpPageResult<List<NewsListData>>?
        if (newsId == 0) {
            finish()
        }
    }
}
