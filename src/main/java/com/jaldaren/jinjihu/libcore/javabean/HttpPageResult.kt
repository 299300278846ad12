/*
 * Adds paging fields to HttpListResult, and pushes them into a PageHelp when one is assigned.
 */
package com.jaldaren.jinjihu.libcore.javabean

import com.welranor.xrecycleview.PageHelp

/**
 * Http返回标准类
 */

open class HttpPageResult<T> : HttpListResult<T>() {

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
     * Transient keeps this out of Java serialization, and Gson skips transient fields by default.
     */
    @Transient
    var pageHelp: PageHelp? = null
        set(pageHelp) {
            field = pageHelp
            // This uses the values at the time of assignment, so assign pageHelp after currentPage
            // and pageCount hold parsed data. Assigning null only stores it.
            pageHelp?.setPageData(currentPage, pageCount)
        }
}
