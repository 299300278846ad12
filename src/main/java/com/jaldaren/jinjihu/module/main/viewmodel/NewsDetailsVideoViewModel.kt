/*
 * Loads one news item's details for a detail screen. parseIntent reads the item id from the
 * "FLAG_ID" extra, and onCreate then starts a fresh load. The request uses whatever newsId holds
 * when it runs, so the id must be parsed before onCreate. Successful replies go to
 * detailsLiveData.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.welranor.core.mvvm.BaseViewModel
import com.jaldaren.jinjihu.common.mode.javabean.NewsDetailsData
import com.jaldaren.jinjihu.common.utils.db.AppSharedPreUtils
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain

class NewsDetailsVideoViewModel : BaseViewModel() {
    /**
     * Stays 0 until parseIntent reads a nonzero id, and 0 ends the screen.
     */
    private var newsId: Int = 0
    val detailsLiveData: MutableLiveData<NewsDetailsData> by lazy {
        obtainLiveData(NewsDetailsData::class.java) as MutableLiveData<NewsDetailsData>
    }

    fun loadData(isStart: Boolean) {
        ApiMain.get().getNewsDetail(HttpCallbackHandle.get(this).also { it.withViewModel(this) }, newsId) {
            // Failed replies are dropped, so observers keep the last posted details.
            if (it.isSucceed) {
                if (isStart) {
                    AppSharedPreUtils.setLoginFlag(it.data.id)
                    finishRefresh()
                }
                detailsLiveData.postValue(it)
            }
        }
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        newsId = intent.getIntExtra("FLAG_ID", 0)
        if (newsId == 0) {
            //id异常，结束界面
            finish()
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadData(true)
    }
}
