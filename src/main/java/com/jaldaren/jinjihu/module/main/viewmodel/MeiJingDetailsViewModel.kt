/*
 * Shows one detail record fetched by the id from the intent, and lets the user toggle a like on it
 * or open a share dialog. The result held in mainData is the shared state. Both dianzhan and share
 * do nothing until a load has posted it, and dianzhan changes that same data object in place once
 * the server accepts the toggle. Each accepted like change is reported through dianzhanEvent and
 * on the DIANZHAN bus channel.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.welranor.core.mvvm.BaseViewModel
import com.welranor.livedatabus.EventBus
import com.welranor.okhttputils.http.response.HttpResponse
import com.welranor.okhttputils.http.response.HttpResult
import com.jaldaren.jinjihu.common.dialog.ShareDialog
import com.jaldaren.jinjihu.common.mode.ApiCommon
import com.jaldaren.jinjihu.common.mode.javabean.MeituDetailsResult
import com.jaldaren.jinjihu.common.mode.javabean.ShareResult
import com.jaldaren.jinjihu.libcore.utils.extend.toast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain

class MeiJingDetailsViewModel : BaseViewModel() {
    private var meiJingId: Int = 0
    val mainData by lazy { obtainLiveData(MeituDetailsResult::class.java) as MutableLiveData<MeituDetailsResult> }

    val dianzhanEvent by lazy { obtainLiveData(Boolean::class.java) as MutableLiveData<Boolean> }

    /**
     * Requests the opposite of the current like state, so a liked item is unliked and an unliked
     * one is liked.
     */
    fun dianzhan() {
        mainData.value?.data?.let {
            ApiCommon.get().likeNews(
                HttpCallbackHandle.get(this).apply { withDialogEnabled(false) },
                !it.isDianzahn(),
                meiJingId
            ) { result: HttpResponse ->
                if (result.isSucceed) {
                    // The count is adjusted before the flag flips because both steps read the old
                    // state: a liked item with 10 likes drops to 9, and then its flag is inverted.
                    it.zanNums = it.zanNums + if (it.isDianzahn()) -1 else 1
                    it.isZan = !it.isDianzahn()
                    dianzhanEvent.postValue(it.isDianzahn())
                    // The new state is paired with the item id so listeners can tell which item
                    // changed.
                    EventBus.get("DIANZHAN").post(it.isDianzahn() to it.id)
                } else {
                    result.toast()
                }

            }
        }
    }

    fun loadData(isStart: Boolean) {
        val http = HttpCallbackHandle.get(this).apply { withViewModel(this@MeiJingDetailsViewModel) }
        // On failure this callback posts nothing and does not call finishRefresh.
        ApiMain.get().getMeituDetail(http, meiJingId) { result: MeituDetailsResult ->
            if (result.isSucceed) {
                if (isStart) {
                    finishRefresh()
                }
                mainData.postValue(result)
            }
        }
    }

    fun share() {
        mainData.value?.data?.let {
            // The fixed 1 is passed to fetchShareParams together with the item id.
            ApiCommon.get().fetchShareParams(
                HttpCallbackHandle.get(this).apply { withDialogEnabled(true) },
                it.id,
                1
            ) { result: HttpResult<ShareResult> ->
                if (result.isSucceed) {
                    ShareDialog.show(getContext()!!, result.data)
                } else {
                    result.toast()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadData(true)
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // A missing extra yields 0, which closes the screen because there is no id to request.
        meiJingId = intent.getIntExtra("FLAG_ID", 0)
        if (meiJingId == 0) {
            finish()
        }
    }
}
