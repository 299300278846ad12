/*
 * Topic id and title, nested in NewsMainData as its ztInfo field.
 */
package com.jaldaren.jinjihu.common.mode.javabean

data class NewsZtInfoData(
    /**
     * 专题id
     */
    var id: Int = 0,
    /**
     * 专题标题
     */
    var title: String = ""
)
