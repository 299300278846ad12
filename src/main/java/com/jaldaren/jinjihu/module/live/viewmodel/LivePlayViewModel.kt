/*
 * Supplies the live room playback screen with its details. parseIntent stores the intent and reads
 * the room id from FLAG_ID. onCreate then calls loadDetails. With an id, loadDetails fetches the
 * details from the server. Without one, it posts the LivePlayDetailsData object carried under
 * FLAG_DATA. A failed fetch shows the error as a toast and finishes the screen.
 */
package com.jaldaren.jinjihu.module.live.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.welranor.core.mvvm.BaseViewModel
import com.jaldaren.jinjihu.libcore.utils.extend.showToast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.live.mode.ApiLive
import com.jaldaren.jinjihu.module.live.mode.javabean.LivePlayDetailsData

/**
 * 功能作用：房间的播放页面
 * 包名：com.jaldaren.jinjihu.module.live.viewmodel
 */

class LivePlayViewModel : BaseViewModel() {
    /**
     * The intent is kept so that loadDetails can read FLAG_DATA after parseIntent has run.
     */
    lateinit var intent: Intent
    /**
     * 详情数据
     */
    val detailsData by lazy {
        obtainLiveData(LivePlayDetailsData::class.java) as MutableLiveData<LivePlayDetailsData>
    }
    /**
     * 初始化
     */
    override fun onCreate() {
        super.onCreate()
        // loadDetails reads intent and playId, so parseIntent must have run before this; an unset lateinit
        // intent throws.
        loadDetails()
    }

    /**
     * 加载房间数据，没有id时使用传入的详情数据
     */
    fun loadDetails() {
        // A missing FLAG_ID becomes "" in parseIntent, so this branch covers both an absent id and
        // an empty one.
        if (playId.isEmpty()) {
            // Without an id, the intent must carry a LivePlayDetailsData under FLAG_DATA for this
            // cast to succeed.
            detailsData.postValue(intent.getSerializableExtra("FLAG_DATA") as LivePlayDetailsData)
            return
        }
        ApiLive.instance.getLiveInfo(HttpCallbackHandle.get(this), playId) {
            if (it.isSucceed()) {
                detailsData.postValue(it.data)
            } else {
                it.showToast()
                // On failure the screen is closed, because no details are ever posted.
                finish()
            }
        }
    }



    private var playId: String = ""
    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        this.intent = intent
        playId = intent.getStringExtra("FLAG_ID") ?: ""
    }
}
