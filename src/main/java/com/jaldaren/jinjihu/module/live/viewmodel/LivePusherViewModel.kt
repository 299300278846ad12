/*
 * Creates a live stream for the broadcaster and keeps the resulting room. createPush sends the
 * title to the server. On success it posts the returned LiveRoomData; on failure it shows the
 * error and finishes the screen. closeRoom later reads liveId from that stored room in order to
 * stop the stream.
 */
package com.jaldaren.jinjihu.module.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.welranor.core.mvvm.BaseViewModel
import com.welranor.utils.AppUtils
import com.jaldaren.jinjihu.libcore.utils.extend.showToast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.live.mode.ApiLive
import com.jaldaren.jinjihu.module.live.mode.javabean.LiveRoomData

/**
 * 功能作用：开始直播页面
 * 包名：com.jaldaren.jinjihu.module.live.viewmodel
 */

class LivePusherViewModel : BaseViewModel() {
    /**
     * 直播房间数据
     */
    val roomData by lazy {
        obtainLiveData(LiveRoomData::class.java) as MutableLiveData<LiveRoomData>
    }
    /**
     * 创建推流
     */
    fun createPush(title: String) {
        ApiLive.instance.createStream(HttpCallbackHandle.get(this),title) {
            if (it.isSucceed()) {
                roomData.postValue(it.data)
            }else{
                it.showToast()
                finish()
            }
        }
    }


    /**
     * 结束直播，没有房间id时不处理
     */
    fun closeRoom(){
        // The method returns early when no room value is set yet or its liveId is null or empty.
        // This means stopLive is only sent for a known room.
        if (roomData.value?.liveId.isNullOrEmpty()) return
        // Uses the app context's handle instead of the view model's, and passes no result
        // callback.
        ApiLive.instance.stopLive(HttpCallbackHandle.get(AppUtils.getApp()),roomData.value!!.liveId)
    }

}
