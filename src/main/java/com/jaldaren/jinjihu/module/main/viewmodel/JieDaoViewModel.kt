/*
 * Loads a paged news list for one jieDaoId and optional categoryId, and publishes it with category
 * and street lists through LiveData. onCreate makes a start load. Later pages go through the same
 * loadData call with isStart false, and the inherited pageHelp carries the paging position into
 * each request. Only start loads touch the category and street lists, and the street list is
 * filled once.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.extend.contextData
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain
import com.jaldaren.jinjihu.module.main.mode.javabean.CategoryData
import com.jaldaren.jinjihu.module.main.mode.javabean.JieDaoResult
import com.jaldaren.jinjihu.module.main.mode.javabean.StreetData

class JieDaoViewModel : BaseListViewModel() {
    var jieDaoId: Int? = null
    val mainData by lazy { obtainLiveData(List::class.java) as MutableLiveData<List<NewsListData>> }

    /**
     * Sent with each request as it is, null included; nothing in this class assigns it.
     */
    var categoryId: Int? = null

    val categoryData by lazy { obtainLiveData("category", List::class.java) as MutableLiveData<List<CategoryData>> }
    val streetData by lazy { obtainLiveData("street", List::class.java) as MutableLiveData<List<StreetData>> }

    fun loadData(isStart: Boolean) {
        // stopPaging runs before the request, so that pageHelp is already in its start state when
        // it is passed along.
        if (isStart) stopPaging()
        val http = HttpCallbackHandle.get(this).apply { withViewModel(this@JieDaoViewModel) }
        ApiMain.get().getStreetNewsList(
            http,
            jieDaoId,
            categoryId,
            pageHelp!!
        ) { result: JieDaoResult ->
            if (result.isSucceed) {
                result.pageHelp = pageHelp!!
                if (isStart) {
                    finishRefresh()
                    // A null category list is posted on every start load; a non-null one is posted
                    // only when it differs from the current value, so an equal list does not
                    // notify observers again.
                    if (result.categoryList == null || result.categoryList != categoryData.value) {
                        categoryData.postValue(result.categoryList)
                    }
                    // Streets come only from the first successful start load; later refreshes keep
                    // the posted list and its selection.
                    if (streetData.value == null) {
                        // Select the first street when none is marked as selected
                        val street = result.streetList?.firstOrNull { it.select }
                        if (street == null) {
                            // For three streets with none marked, the first is marked before
                            // posting; a null or empty list posts unchanged.
                            result.streetList?.getOrNull(0)?.select = true
                        }
                        streetData.postValue(result.streetList)
                    }

                }
                mainData.postValue(result.data)
            } else {
                showError(result.contextData)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadData(true)
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // A missing extra gives 0, which is not checked here.
        jieDaoId = intent.getIntExtra("FLAG_ID", 0)
    }
}
