/*
 * HttpResult typed to MeituDetailsData, plus a recommend_imgs list of MeiJingListData that stays
 * null when the key is absent.
 */
package com.jaldaren.jinjihu.common.mode.javabean

import com.welranor.okhttputils.http.response.HttpResult
import com.google.gson.annotations.SerializedName

data class MeituDetailsResult(
        @SerializedName("recommend_imgs")
        var recommendList: List<MeiJingListData>? = null
) : HttpResult<MeituDetailsData>()
