/*
 * Paged NewsListData result that also carries the month strings grouped by year. It also holds the
 * selected month and year, which default to empty strings.
 */
package com.jaldaren.jinjihu.module.main.mode.javabean

import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.libcore.javabean.HttpPageResult

class NewListMonthResult(
        var monthList: List<Month>? = null,
        var selectedMonth: String = "",
        var selectedYear: String = ""
) : HttpPageResult<List<NewsListData>>() {

    data class Month(
            var month: List<String>? = null,
            var year: String = ""
    )
}
