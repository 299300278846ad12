/*
 * Base for list screens' view models, holding the refresh layout, status switcher and paging
 * helper that callers attach; stopPaging resets paging, and onDestroy nulls all three after the
 * parent's cleanup.
 */
package com.jaldaren.jinjihu.libcore.mvvm.viewmodel

import com.welranor.core.mvvm.BaseViewModel
import com.welranor.xrecycleview.PageHelp
import com.welranor.xrecycleview.RefreshLayout
import com.welranor.xrecycleview.StatusChangListener

abstract class BaseListViewModel : BaseViewModel() {
    //刷新布局
    var refreshLayout: RefreshLayout? = null

    //加载切换
    var statusChangListener: StatusChangListener? = null

    //分页
    var pageHelp: PageHelp? = null

    fun stopPaging() {
        pageHelp?.reset()
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshLayout = null
        statusChangListener = null
        pageHelp = null
    }
}
