/*
 * Supplies user-center data through the userData LiveData. Every onResume calls loadUserInfo. When
 * RouterManage reports no login, it posts an empty UserInfoData; otherwise it fetches the user
 * center through ApiUser and posts the returned data. Because the fetch repeats on each resume,
 * returning to the screen reloads the data.
 */
package com.jaldaren.jinjihu.module.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.welranor.core.mvvm.BaseViewModel
import com.welranor.okhttputils.http.response.HttpResult
import com.jaldaren.jinjihu.libcore.libarouter.RouterManage
import com.jaldaren.jinjihu.libcore.utils.extend.showToast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.user.mode.ApiUser
import com.jaldaren.jinjihu.module.user.mode.javabean.UserInfoData

/**
 * 用户中心里数据的逻辑处理
 */
class MeViewModel : BaseViewModel() {

    //用户数据
    val userData: MutableLiveData<UserInfoData> by lazy {
        obtainLiveData(UserInfoData::class.java) as MutableLiveData<UserInfoData>
    }

    override fun onResume() {
        super.onResume()
        loadUserInfo()
    }

    //加载用户信息
    fun loadUserInfo() {
        if (!RouterManage.isLogin()) {
            //未登录时发送空的用户数据
            userData.postValue(UserInfoData())
            return
        }
        val handle = HttpCallbackHandle.get(this)
        handle.withDialogEnabled(false)
        handle.withShowErrorToast(false)

        ApiUser.instance.getUserCenter(handle) { result: HttpResult<UserInfoData> ->
            if (result.isSucceed) {
                userData.postValue(result.data)
            } else {
                // Failures show the response message here, since withShowErrorToast(false) was set
                // on the handle above.
                result.showToast()
            }
        }
    }
}
