/*
 * An HttpResult that carries server paging data, with defaults of page 1 and count -1.
 */
package com.jaldaren.jinjihu.libcore.javabean

import com.welranor.okhttputils.http.response.HttpResult
import com.welranor.xrecycleview.PageHelp

/**
 * Http返回标准类
 */

open class HttpPageDataResult<T> : HttpResult<T>() {

    /**
     * 服务器返回的  当前页
     * 默认是1
     */
    var currentPage = 1
    /**
     * 服务器返回的  总页数
     * 默认是-1
     */
    var pageCount = -1

    /**
     * Copies the current values only, so later changes need another call.
     */
    fun setPageHelp(pageHelp: PageHelp) {
        pageHelp.setPageData(currentPage, pageCount)
    }

}
