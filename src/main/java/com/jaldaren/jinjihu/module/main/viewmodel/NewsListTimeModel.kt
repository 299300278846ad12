/*
 * Loads a paged news list filtered by year and month, along with the month selection shown
 * alongside it. The first fresh load sends the current selection, which may be null. The reply's
 * selectedYear and selectedMonth are then stored so later pages reuse the same filter. That first
 * reply is also posted once to monthLiveData.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain
import com.jaldaren.jinjihu.module.main.mode.javabean.NewListMonthResult

class NewsListTimeModel : BaseListViewModel() {
    val listLiveData: MutableLiveData<List<NewsListData>> by lazy {
        obtainLiveData(List::class.java) as MutableLiveData<List<NewsListData>>
    }
    val monthLiveData: MutableLiveData<NewListMonthResult> by lazy {
        obtainLiveData(NewListMonthResult::class.java) as MutableLiveData<NewListMonthResult>
    }
    /**
     * Both are null until a reply fills them. Since they are public, a caller can set them before
     * loadData(true) to switch months.
     */
    var selectedYear: String? = null
    var selectedMonth: String? = null

    override fun onResume() {
        super.onResume()
        if (!isDataLoaded()) {
            loadData(true)
            setDataLoaded(true)
        }
    }

    fun loadData(isStart: Boolean) {
        if (isStart) {
            stopPaging()
        }
        ApiMain.get().getNewsListByMonth(
            HttpCallbackHandle.get(this).also { it.withViewModel(this) }, selectedYear, selectedMonth,
            pageHelp!!
        ) { result: NewListMonthResult ->
            if (result.isSucceed) {
                result.pageHelp = pageHelp!!
                if (isStart) {
                    finishRefresh()
                }
                listLiveData.postValue(result.data)
                //month数据没有赋值
                if (isStart && monthLiveData.value == null) {
                    // The list was already posted above, so clearing data leaves the month
                    // observer with only the selection fields.
                    result.data = null
                    selectedYear = result.selectedYear
                    selectedMonth = result.selectedMonth
                    monthLiveData.postValue(result)
                }
            }
        }
    }
}
