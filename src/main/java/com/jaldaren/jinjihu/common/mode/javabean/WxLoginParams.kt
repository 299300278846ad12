/*
 * Holds login request fields; check requires only a non-empty appid.
 */
package com.jaldaren.jinjihu.common.mode.javabean

import com.welranor.utils.other.StringUtils

class WxLoginParams {
    var state = ""

    var appid = ""

    var scope = ""

    fun check() = !StringUtils.isEmpty(appid)
}
