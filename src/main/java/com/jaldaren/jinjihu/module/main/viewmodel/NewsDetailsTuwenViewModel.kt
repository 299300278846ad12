/*
 * Loads one news detail by the id from the intent and publishes it through detailData. onCreate
 * makes the start load, and any later reload calls loadDetail with isStart false, which skips the
 * start-only steps.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.jaldaren.jinjihu.common.mode.javabean.NewsDetailsData
import com.jaldaren.jinjihu.common.utils.db.AppSharedPreUtils
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain
import com.welranor.core.mvvm.BaseViewModel

class NewsDetailsTuwenViewModel : BaseViewModel() {
    private var newsId: Int = 0
    val detailData by lazy { obtainLiveData(NewsDetailsData::class.java) as MutableLiveData<NewsDetailsData> }

    fun loadDetail(isStart: Boolean) {
        val http = HttpCallbackHandle.get(this).apply { withViewModel(this@NewsDetailsTuwenViewModel) }
        // On failure this callback posts nothing and does not call finishRefresh.
        ApiMain.get().getNewsDetail(http, newsId) { result: NewsDetailsData ->
            if (result.isSucceed) {
                if (isStart) {
                    // Only the start load passes the loaded id to
                    // AppSharedPreUtils.setLoginFlag.
                    AppSharedPreUtils.setLoginFlag(result.data.id)
                    finishRefresh()
                }
                detailData.postValue(result)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadDetail(true)
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // A missing extra yields 0, which closes the screen instead of requesting an unknown item.
        newsId = intent.getIntExtra("FLAG_ID", 0)
        if (newsId == 0) {
            finish()
        }
    }
}
