/*
 * Drives a paged list that shows either browse history or collections. The FLAG_IS_HISTORY intent
 * extra, read in parseIntent, chooses which. onCreate starts with a fresh load. loadCollectPage
 * uses isHistory to pick the history or collection request and posts each page to collectListData.
 * cancelCollect deletes ids through the matching batch call and posts them to deleteResultData.
 * The view can then use removeCollectedItems to find and drop the matching rows.
 */
package com.jaldaren.jinjihu.module.user.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.welranor.okhttputils.http.response.HttpResponse
import com.welranor.utils.ui.SuperToast
import com.jaldaren.jinjihu.libcore.javabean.HttpPageResult
import com.jaldaren.jinjihu.libcore.mvvm.viewmodel.BaseListViewModel
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.user.mode.ApiUser
import com.jaldaren.jinjihu.module.user.mode.javabean.CollectData

class MyCollectViewModel : BaseListViewModel() {

    //收藏数据
    val collectListData: MutableLiveData<List<CollectData>> by lazy { obtainLiveData(MutableList::class.java) as MutableLiveData<List<CollectData>> }

    //取消收藏后的结果位置
    val deleteResultData: MutableLiveData<List<Int>> by lazy { obtainLiveData("1", MutableList::class.java) as MutableLiveData<List<Int>> }
    /**
     * Defaults to false, so without the extra the collection requests are used.
     */
    private var history: Boolean = false

    override fun onCreate() {
        super.onCreate()
        loadCollectPage(true)
    }

    /**
     * 加载数据
     * 收藏
     * 是历史
     * @param isStart
     */
    fun loadCollectPage(isStart:Boolean) {

        // A fresh load calls stopPaging before the request; page loads skip it and continue from
        // the current pageHelp, which must be non-null for both uses.
        if (isStart) {
            stopPaging()
        }
        val handle = HttpCallbackHandle.get(this)
        handle.withViewModel(this)
        if (isHistory()){
            ApiUser.instance.getBrowseRecordList(
                handle,pageHelp!!
            ) { result: HttpPageResult<List<CollectData>> ->
                if (result.isSucceed) {
                    // On success the result takes this view model's pageHelp before the data is
                    // posted; failed responses post nothing and skip finishRefresh.
                    result.pageHelp = pageHelp!!
                    if (isStart) {
                        // 重新加载，而不是翻页加载
                        finishRefresh()
                    }
                    collectListData.postValue(result.data)
                }
            }
        }else {
            ApiUser.instance.getCollectionHistory(
                handle,pageHelp!!
            ) { result: HttpPageResult<List<CollectData>> ->
                if (result.isSucceed) {
                    result.pageHelp = pageHelp!!
                    if (isStart) {
                        // 重新加载，而不是翻页加载
                        finishRefresh()
                    }
                    collectListData.postValue(result.data)
                }
            }

        }


    }

    /**
     * 如果删除数据操作，
     * 找到删除数据对应到列表中的位置和数据对应的index信息
     *
     * @param collectIds
     * @param collectList
     * @return
     */
    fun removeCollectedItems(collectIds: List<Int>, collectList: ArrayList<CollectData>?): MutableList<Int> {
        // Example: ids [5] against rows with ids [3, 5, 5] give positions [1, 2], and both id-5
        // rows are removed. Positions index the list as it was before removal. A null list returns
        // an empty list.
        val positions: MutableList<Int> = ArrayList()
        val removedItems: MutableList<CollectData> = ArrayList()
        collectList?.forEachIndexed { i, collectData ->
            if (collectIds.contains(collectData.collectionOrRecordId)) {
                //如果收藏的Id在要删除的id列表里 收集到list里
                positions.add(i)
                removedItems.add(collectData)
            }
        }
        //把列表中的数据移除
        collectList?.removeAll(removedItems)
        return positions
    }


    /*
     * 取消收藏
     * @param list
     */
    fun cancelCollect(list: List<Int>?) {
        // A null or empty selection only shows a prompt and sends no request.
        if (list == null || list.isEmpty()) {
            SuperToast.showInfoMessage("请选择要删除的数据")
            return
        }
        val handle = HttpCallbackHandle.get(this)
        if (isHistory()){
            ApiUser.instance.batchDeleteBrowseRecord(handle,list) { result: HttpResponse ->
                if (result.isSucceed) {
                    // Posts the ids that were requested, and only after a successful response.
                    deleteResultData.postValue(list)
                }
            }
        }else {
            ApiUser.instance.batchCancelCollection( handle,list) { result: HttpResponse ->
                if (result.isSucceed) {
                    deleteResultData.postValue(list)
                }
            }
        }

    }


    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // A missing extra keeps the current value.
        history = intent.getBooleanExtra("FLAG_IS_HISTORY", history)
    }

    fun isHistory(): Boolean {

        return history
    }
}
