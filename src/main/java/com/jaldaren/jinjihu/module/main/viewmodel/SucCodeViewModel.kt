/*
 * Fetches one record for a logged-in user and turns server refusals into error states. errCode
 * holds the last outcome. It is null before or during a request, HttpResponse.ERROR after a
 * transport failure, and otherwise the reply's code. That value decides whether becoming visible
 * retries and whether getData sends anything.
 */
package com.jaldaren.jinjihu.module.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.welranor.core.mvvm.BaseViewModel
import com.welranor.livedatabus.EventBus
import com.welranor.loadswitch.ContextData
import com.welranor.okhttputils.http.response.HttpResponse
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.libcore.libarouter.RouterManage
import com.jaldaren.jinjihu.libcore.utils.extend.showToast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.mode.ApiMain
import com.jaldaren.jinjihu.module.main.mode.javabean.ScmData

class SucCodeViewModel : BaseViewModel() {
    val mainData by lazy { obtainLiveData(ScmData::class.java) as MutableLiveData<ScmData> }
    /**
     * Example: a reply with code 10100 leaves errCode at 10100, so later setting visible to true
     * calls getData again.
     */
    var errCode: Int? = null
    var visible = false
        set(isVisible) {
            field = isVisible
            // Retry only after an earlier request ended without success
            if (visible && (errCode == null || errCode != HttpResponse.SUCCEED)) {
                // A null errCode means no request has finished since the last reset, so nothing is
                // retried.
                if (errCode != null) {
                    getData()
                }
            }
        }
    override fun onCreate() {
        super.onCreate()
        // getLifecycleOwner must be non-null by onCreate. Events that arrive while not visible are
        // ignored.
        EventBus.get<Any>("LOGIN").registerLifecycle(getLifecycleOwner()!!) { if (visible) getData() }
        EventBus.get<Any>("ID_CARD").registerLifecycle(getLifecycleOwner()!!) { if (visible) getData() }
    }

    override fun onResume() {
        super.onResume()
        if (!isDataLoaded()) {
            getData()
        }
    }

    fun getData() {
        // Logged-out users get a finished loading state with no request. The flags are reset so
        // the next onResume tries again.
        if (!RouterManage.isLogin()) {
            getLoadSwitchService()?.setLoaded(true)
            setDataLoaded(false)
            errCode = null
            return
        }

        // After a 10101 reply, further calls send nothing until errCode is reset, for example by
        // the logged-out branch.
        if (errCode == null || errCode != 10101) {
            val callback = HttpCallbackHandle.get(this)
            callback.withCheckResponse(false)
            callback.withLoadSwitchService(getLoadSwitchService())
            setDataLoaded(true)
            // Cleared before sending, so the visible setter does not retry while this request is
            // pending.
            errCode = null
            ApiMain.get().getSuChengMa(callback, error = { errCode = HttpResponse.ERROR }) {
                errCode = it.code
                if (it.isSucceed) {
                    mainData.postValue(it.data)
                } else {
                    when (it.code) {
                        // Real-name verification is missing
                        10100 -> {
                            // Besides the error state, this case opens the identity screen right
                            // away.
                            RouterJump.openIdCard()
                            ContextData(it.message, "立即实名认证").let { ct->
                                ct.setErrCode(it.code)
                                showError(ct)
                            }
                        }
                        // No application has been made yet
                        10101 -> {
                            ContextData(it.message, "立即申请").let { ct->
                                ct.setErrCode(it.code)
                                showError(ct)
                            }
                        }
                        else -> {
                            ContextData(it.message).let { ct->
                                ct.setErrCode(it.code)
                                showError(ct)
                            }
                            // Only this generic case also shows a toast.
                            it.showToast()
                        }
                    }

                }

            }
        }
    }
}
