/*
 * Requests runtime permissions through a fragment without a view: requestPermission answers at
 * once when all are granted, otherwise adds a fragment whose onCreate launches the request and
 * whose result callback posts SUCCESS or DENIED, then removes the fragment.
 */
package com.jaldaren.jinjihu.libcore.utils.permisson

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welranor.utils.ui.SuperToast

/**
 * 无界面的 Fragment：申请运行时权限，结果从 LiveData 给出
 */
class PermissonFragment : Fragment() {
    private val result = MutableLiveData<PermissonResult>()
    /**
     * Set by requestPermission before the add commits, because onCreate launches with it.
     */
    private var permissions: Array<String> = emptyArray()
    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
        result.value = if (grants.isNotEmpty() && grants.values.all { it }) PermissonResult.SUCCESS else PermissonResult.DENIED
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher.launch(permissions)
    }

    companion object {
        fun requestPermission(activity: FragmentActivity, permissions: Array<String>, reason: String?): LiveData<PermissonResult> {
            if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
                // Already granted answers with a LiveData holding SUCCESS, with no toast and no
                // fragment.
                return MutableLiveData(PermissonResult.SUCCESS)
            }
            reason?.let { SuperToast.showInfoMessage(it) }
            val fragment = PermissonFragment()
            fragment.permissions = permissions
            activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNowAllowingStateLoss()
            return fragment.result
        }
    }
}
