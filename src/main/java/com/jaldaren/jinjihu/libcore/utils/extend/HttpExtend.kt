/*
 * Extensions that turn an HttpResponse into a ContextData for the load switcher or into an info or
 * error toast, reading the text through message(default) so that an empty server message falls
 * back to the given text.
 */
package com.jaldaren.jinjihu.libcore.utils.extend

import com.welranor.loadswitch.ContextData
import com.welranor.okhttputils.http.response.HttpResponse
import com.welranor.utils.other.StringUtils
import com.welranor.utils.ui.SuperToast

/**
 * 把HttpResult的代码到ContextData
 */
val HttpResponse.contextData: ContextData
    get() = ContextData(code, message("出错啦"))

/**
 * 获取消息文本，不存在就获取默认
 */
fun HttpResponse.message(default: String): String {

    return StringUtils.defaultIfEmpty(getMessage(), default)
}

/**
 * 吐司显示结果 成功就正常显示，不成功就显示message
 */
fun HttpResponse.showToast(s: String? = null) {
    // On failure the message property is shown as it is, with no fallback, unlike toast below.
    if (isSucceed) SuperToast.showInfoMessage(message(s ?: ""))
    else SuperToast.showErrorMessage(message)
}

/**
 * 吐司显示结果 成功与不成功都显示message，不存在就显示默认
 */
fun HttpResponse.toast(s: String? = null) {
    if (isSucceed) SuperToast.showInfoMessage(message(s ?: ""))
    else SuperToast.showErrorMessage(message(s ?: ""))
}

/**
 * 吐司显示结果 成功就显示传入的文本，不成功就显示message
 */
fun HttpResponse.showResultToast(success: String) {
    if (isSucceed) SuperToast.showInfoMessage(success)
    else SuperToast.showErrorMessage(message("出错啦"))
}
