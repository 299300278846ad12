/*
 * Backs an interest-selection screen. onCreate loads recommended interests into likeData, and
 * saveLikes submits the chosen ids. The FLAG_LIKE_FIRST extra, read in parseIntent, marks the
 * first-time selection and defaults to true, so a missing extra counts as first time. After a
 * successful save, finishLikeSelect calls openMain(0) only in that case and then finishes.
 */
package com.jaldaren.jinjihu.module.user.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.welranor.core.mvvm.BaseViewModel
import com.welranor.okhttputils.http.response.HttpResponse
import com.welranor.okhttputils.http.response.HttpResult
import com.welranor.utils.ui.SuperToast
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.libcore.utils.extend.showResultToast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.user.mode.ApiUser
import com.jaldaren.jinjihu.module.user.mode.javabean.MySelectLikeData

class SelectLikeViewModel : BaseViewModel() {

    //是不是第一次喜欢内容的选择
    private var likeFirst = true
    val likeData: MutableLiveData<List<MySelectLikeData>> by lazy { obtainLiveData(MutableList::class.java) as MutableLiveData<List<MySelectLikeData>> }

    override fun onCreate() {
        super.onCreate()
        loadLikeList()
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        likeFirst = intent.getBooleanExtra("FLAG_LIKE_FIRST", likeFirst)
    }

    /**
     * 加载喜欢数据
     */
    fun loadLikeList() {
        val handle = HttpCallbackHandle.get(this)
        handle.withViewModel(this)
        ApiUser.instance.getInterestRecommend(
            handle) { result: HttpResult<List<MySelectLikeData>> ->
            if (result.isSucceed) {
                // finishRefresh runs only when the load succeeds, before the data is posted.
                finishRefresh()
                likeData.postValue(result.data)
            }
        }
    }

    fun isLikeFirst(): Boolean {
        return likeFirst
    }

    /**
     * 完成选择喜欢内容
     */
    fun finishLikeSelect() {
        if (likeFirst){
            // Only the first-time flow calls openMain(0). finish() runs in either case.
            RouterJump.openMain(0)
        }
        finish()
    }

    /**
     * 提交选择的数据
     *
     * @param likeIds
     */
    fun saveLikes(likeIds: List<String>?) {
        // A null or empty selection shows a prompt and skips the request.
        if (likeIds == null || likeIds.isEmpty()){
            SuperToast.showInfoMessage("请选择内容")
            return
        }
        val handle = HttpCallbackHandle.get(this)
        handle.withViewModel(this)
        ApiUser.instance.saveInterestRecommend(handle,likeIds){result: HttpResponse->
            result.showResultToast("保存成功")
            // showResultToast runs for every response, with 保存成功 passed as the text; only a
            // successful save moves on to finishLikeSelect.
            if (result.isSucceed){
                finishLikeSelect()
            }
        }
    }
}
