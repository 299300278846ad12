package com.jaldaren.jinjihu.module.main.mode.javabean

import com.google.gson.annotations.SerializedName
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.libcore.javabean.HttpPageResult

/**
 * @ClassName SubjectDetailsData
 * @Desc 专题详情
 */
data class SubjectDetailsData (
    @SerializedName("ztInfo")
    var ztInfo: SubjectInfoData? = null
) : HttpPageResult<List<NewsListData>>()
