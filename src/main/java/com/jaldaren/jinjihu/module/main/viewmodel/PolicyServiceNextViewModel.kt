/*
 * Loads a category's policy groups and flattens them into one list for display with section
 * headers. The category comes from the "FLAG_ID" extra, and onCreate then starts the load. The
 * request takes no page helper, so each call fetches the whole grouped list.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain
import com.jaldaren.jinjihu.module.main.mode.javabean.ZhengCeServiceNextChildrenData

class PolicyServiceNextViewModel : BaseListViewModel() {
    //<下一级列表>
    val listLiveData: MutableLiveData<List<ZhengCeServiceNextChildrenData>> by lazy {
        obtainLiveData(MutableList::class.java) as MutableLiveData<List<ZhengCeServiceNextChildrenData>>
    }
    private var categoryId: Int = 0

    override fun onCreate() {
        super.onCreate()
        loadData(true)
    }

    fun loadData(isStart: Boolean) {
        if (isStart) {
            stopPaging()
        }
        ApiMain.get().getZhengCeNewsList(
            HttpCallbackHandle.get(this).also { it.withViewModel(this) },
            categoryId
        ) {
            if (it.isSucceed) {
                if (isStart) {
                    finishRefresh()
                }
                val list = mutableListOf<ZhengCeServiceNextChildrenData>()
                // The first item of each group becomes a header carrying that group's title. For
                // example, group A with two items and group B with one give three rows. Row 1 is a
                // header titled A, and row 3 is a header titled B. A group with a null or empty
                // news_list adds no rows and no header.
                it.data.forEach { next ->
                    next.news_list?.forEachIndexed { index, data ->
                        if (index == 0) {
                            //网络列表的第一条数据
                            //设置header标记
                            data.headerTitle = next.title
                            data.isHeader = true
                        }
                        list.add(data)
                    }
                }
                listLiveData.postValue(list)
            }
        }
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // A missing extra gives 0, and that value is still sent to the request.
        categoryId = intent.getIntExtra("FLAG_ID", 0)
    }

}
