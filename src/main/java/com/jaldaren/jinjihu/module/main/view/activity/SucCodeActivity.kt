/*
 * Hosts the succode fragment, created through ARouter with this activity's extras and added to the
 * container once.
 */
package com.jaldaren.jinjihu.module.main.view.activity

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.welranor.core.activity.BaseActivity
import com.jaldaren.jinjihu.module.main.R

/**
 * 苏城码页面的宿主，把自己的参数交给 /home/fragment/succode
 */
@Route(path = "/home/activity/succode")
class SucCodeActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.main_activity_succode

    override fun initView() {
        // After recreation the restored fragment is kept, so a second one is not stacked in the
        // container.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return
        val fragment = ARouter.getInstance().build("/home/fragment/succode").with(intent.extras).navigation() as Fragment
        supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        // Shown alone, so it is the visible page
        fragment.setMenuVisibility(true)
    }
}
