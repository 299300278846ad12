/*
 * Holds the real name, phone, ID-card number and photo for an identity-certification screen and
 * sends them through ApiUser.certifyUser when submitIdCard runs. The fields must be set before
 * that call, because the request reads their values at the moment it is built.
 */
package com.jaldaren.jinjihu.module.user.viewmodel

import com.welranor.core.mvvm.BaseViewModel
import com.welranor.livedatabus.EventBus
import com.welranor.okhttputils.http.response.HttpResponse
import com.jaldaren.jinjihu.libcore.utils.extend.showToast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.user.mode.ApiUser

class IdCardViewModel : BaseViewModel() {
    var realName: String = ""
    var phone: String = ""
    var idCardNumber: String = ""
    /**
     * idCardPhoto is not passed to certifyUser in submitIdCard.
     */
    var idCardPhoto: String = ""

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * 提交身份认证信息到后台
     */
    fun submitIdCard() {
        var handle = HttpCallbackHandle.get(this)
        ApiUser.instance.certifyUser(handle,realName,phone,idCardNumber
        ) { result: HttpResponse ->
            if (result.isSucceed) {
                // On success the "ID_CARD" channel is notified before finish() runs. A failed submit
                // only shows the response message.
                EventBus.get("ID_CARD").post()
                finish()
            } else {
                result.showToast()
            }
        }
    }
}
