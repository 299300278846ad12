/*
 * Defines the replay-playback view model, which adds no behaviour to its base class's onCreate.
 */
package com.jaldaren.jinjihu.module.live.viewmodel

import com.welranor.core.mvvm.BaseViewModel

/**
 * 功能作用：回放播放
 * 包名：com.jaldaren.jinjihu.module.live.viewmodel
 */

class LiveHuifangPlayViewModel : BaseViewModel() {
    /**
     * 初始化
     */
    override fun onCreate() {
        super.onCreate()
    }
}
