/*
 * Shows one subject's news. parseIntent reads the subject id from the FLAG_ID extra, then onCreate
 * starts the first page load. Each successful reply posts its news list to mainData and the
 * subject info to infoData.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain
import com.jaldaren.jinjihu.module.main.mode.javabean.SubjectInfoData

class SubjectDetailsModel : BaseListViewModel() {
    private var subjectId = 0
    val mainData by lazy { obtainLiveData(MutableList::class.java) as MutableLiveData<List<NewsListData>> }
    val infoData by lazy { obtainLiveData(SubjectInfoData::class.java) as MutableLiveData<SubjectInfoData> }
    override fun onCreate() {
        super.onCreate()
        loadPageData(true)
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // When the extra is absent, the current value (0 at first) is kept, so the request then
        // uses id 0.
        subjectId = intent.getIntExtra("FLAG_ID", subjectId)
    }

    fun loadPageData(isStart: Boolean) {
        if (isStart) {
            stopPaging()
        }
        val callback = HttpCallbackHandle.get(this)
        callback.withViewModel(this)
        // pageHelp must be non-null here or the !! throws. The same helper object is attached to
        // the reply before the list is posted.
        ApiMain.get().getZtNewsList(callback, subjectId, pageHelp!!) {
            if (it.isSucceed) {
                it.pageHelp = pageHelp!!
                if (isStart) {
                    loadSucceed()
                }
                mainData.postValue(it.data)
                infoData.postValue(it.ztInfo)
            }

        }
    }
}
