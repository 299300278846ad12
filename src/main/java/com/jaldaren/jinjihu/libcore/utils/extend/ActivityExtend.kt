package com.jaldaren.jinjihu.libcore.utils.extend

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.welranor.core.activity.BaseActivity
import com.welranor.core.fragment.BaseFragment
import com.welranor.loadswitch.ContextData
import com.welranor.loadswitch.LoadSwitchService
import com.jaldaren.jinjihu.libcore.utils.permisson.PermissonFragment
import com.jaldaren.jinjihu.libcore.utils.permisson.PermissonResult

/**
 * 权限申请
 * @param reason String?  权限申请说明
 * @param success Function0<Unit>  成功回调
 * @param denied Function0<Unit>?  失败回调可空
 */
inline fun FragmentActivity.requestPermission(
    permission: Array<String>,
    reason: String? = null,
    noinline denied: (() -> Unit)? = null,
    crossinline success: () -> Unit
) {
    // Observed with this activity as lifecycle owner, so the callbacks follow its lifecycle;
    // results other than SUCCESS and DENIED are ignored, and a null denied makes denial silent.
    PermissonFragment.requestPermission(this, permission, reason).observe(this, Observer {
        when (it) {
            PermissonResult.SUCCESS -> success()
            PermissonResult.DENIED -> denied?.invoke()
            else -> {
            }
        }
    })
}

/**
 * The three overloads build the same ContextData; keep their default text and the setShowButton(false) call in
 * step when editing one.
 */
fun BaseActivity.showEmpty(text: String = "什么都没有呢") {
    showEmpty(ContextData(text).also { it.setShowButton(false) })
}

fun BaseFragment.showEmpty(text: String = "什么都没有呢") {
    showEmpty(ContextData(text).also { it.setShowButton(false) })
}

fun LoadSwitchService.showEmpty(text: String = "什么都没有呢") {
    showEmpty(ContextData(text).also { it.setShowButton(false) })
}
