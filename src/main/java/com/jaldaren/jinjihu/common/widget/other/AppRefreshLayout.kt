/*
 * Pull-to-refresh layout whose setOnRefreshCallback only forwards the listener to RefreshLayout's
 * setOnRefreshListener.
 */
package com.jaldaren.jinjihu.common.widget.other

import android.content.Context
import android.util.AttributeSet
import com.welranor.xrecycleview.RefreshLayout

/**
 * 应用的下拉刷新布局
 */
class AppRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RefreshLayout(context, attrs) {

    fun setOnRefreshCallback(listener: RefreshLayout.OnRefreshListener) {
        setOnRefreshListener(listener)
    }
}
