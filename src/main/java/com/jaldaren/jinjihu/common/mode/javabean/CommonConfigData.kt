/*
 * Holds common configuration that Gson fills by the serialized names, including guide text.
 * GuidInfo.getContentUi styles the user protocol and privacy policy phrases within that text.
 * Clicking either phrase asks HttpCommon for the common configuration with type 1 or 2, using a
 * callback handle for the activity on top at click time.
 */
package com.jaldaren.jinjihu.common.mode.javabean

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.welranor.utils.other.spannable.XClickableSpan
import com.welranor.utils.ui.ActivityManager
import com.welranor.utils.ui.ResUtils
import com.google.gson.annotations.SerializedName
import com.jaldaren.jinjihu.common.utils.http.HttpCommon
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle

/**
 * 通用配置数据实体
 */
data class CommonConfigData(
        @SerializedName("guid_info")
        var guidInfo: GuidInfo? = null,
        @SerializedName("privacy_policy_url")
        var privacyPolicyUrl: String = ""
        ,@SerializedName("user_terms")
        var userTerms: String = ""
) {
    data class GuidInfo(
            @SerializedName("content")
            var content: String = "",
            @SerializedName("privacy_policy")
            var privacyPolicy: String = "",
            @SerializedName("title")
            var title: String = "",
            @SerializedName("user_protocol")
            var userProtocol: String = ""
    ) {
        /**
         * Colors the user protocol and privacy policy phrases inside content and makes them
         * clickable. An empty phrase, or one that content does not hold, leaves its part unstyled.
         */
        fun getContentUi(): SpannableStringBuilder {
            val spannable = SpannableStringBuilder(content)
            //用户协议
            if (userProtocol.isNotEmpty() && content.contains(userProtocol)) {
                // The contains check runs first, so start is never -1; indexOf finds only the
                // first occurrence, so a phrase repeated in content is styled once.
                val start = content.indexOf(userProtocol)
                // End is exclusive: for content "Read 《A》" and phrase "《A》", start 5 plus length 3
                // gives end 8, covering indices 5 to 7.
                val end = userProtocol.length + start
                spannable.setSpan(
                        ForegroundColorSpan(ResUtils.getColor(com.jaldaren.jinjihu.common.R.color.colorPrimary)),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The click span shares the color span's range; type 1 marks the user protocol
                // phrase.
                spannable.setSpan(
                        XieyiClick(1),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            //隐私协议
            if (privacyPolicy.isNotEmpty() && content.contains(privacyPolicy)) {
                val start = content.indexOf(privacyPolicy)
                val end = privacyPolicy.length + start
                spannable.setSpan(
                        ForegroundColorSpan(ResUtils.getColor(com.jaldaren.jinjihu.common.R.color.colorPrimary)),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Type 2 marks the privacy policy phrase for the click handler.
                spannable.setSpan(
                        XieyiClick(2),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannable
        }

        /**
         * Being inner, each span keeps a reference to its GuidInfo; type is forwarded unchanged to
         * requestCommonConfig.
         */
        inner class XieyiClick(var type: Int) : XClickableSpan() {
            override fun onClick(widget: View) {
                HttpCommon.requestCommonConfig(
                        HttpCallbackHandle.get(ActivityManager.getTopActivity()),
                        type
                )
            }
        }
    }
}
