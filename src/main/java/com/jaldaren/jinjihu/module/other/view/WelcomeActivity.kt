/*
 * Serves as the launch screen. On setup it requests phone-state, location and storage permissions;
 * if they are refused it shows a warning toast and closes. Once they are granted, a coroutine on
 * the main dispatcher waits two seconds, opens the next screen through RouterJump and then
 * finishes. parseIntent passes incoming intent data to PullJumpManage, and if the home service
 * reports it is ready, it closes this screen and runs the pending jump straight away. onDestroy
 * cancels the waiting coroutine, so a screen that is already gone never routes onward.
 */
package com.jaldaren.jinjihu.module.other.view

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.activity.BaseActivity
import com.welranor.utils.AppUtils
import com.welranor.utils.other.SharedPreUtils
import com.welranor.utils.other.coroutines.mainDispatcher
import com.welranor.utils.ui.ActivityManager
import com.welranor.utils.ui.SuperToast
import com.jaldaren.jinjihu.common.utils.db.AppSharedPreUtils
import com.jaldaren.jinjihu.common.utils.jump.PullJumpManage
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.libcore.libarouter.RouterManage
import com.jaldaren.jinjihu.libcore.utils.extend.requestPermission
import com.jaldaren.jinjihu.module.other.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 描述：启动页面
 */
@Route(path = "/other/activity/welcome")
class WelcomeActivity : BaseActivity() {
    /**
     * Delay in milliseconds; it is converted to Long for delay().
     */
    private val delayTime = 2000

    /** The wait before leaving; it ends with this screen. */
    private var launchJob: Job? = null

    fun prepareLaunch() {
    }


    /**
     * 版本更新
     */
    private fun checkVersionUpdate(): Boolean {
        //保存的版本code
        SharedPreUtils.getIntFromFile(this@WelcomeActivity, "Run", "VersionCode")
        //本地版本code
        AppUtils.getVersionCode()
        return false
    }

    override fun isSwipeEnabled(): Boolean = true
    override fun getLayoutId(): Int = R.layout.other_activity_welcom

    override fun setupViews() {
        // The success block runs only once every listed permission is granted; the denied block
        // closes the screen without routing anywhere.
        requestPermission(
                arrayOf(
                        android.Manifest.permission.READ_PHONE_STATE,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE),
                denied = {
                    SuperToast.create("获取权限失败").showWarning()
                    finish()
                },
                success = {
                    prepareLaunch()
                    launchJob = GlobalScope.launch(mainDispatcher) {
                        // Cancelling launchJob in onDestroy makes delay throw
                        // CancellationException, which is an Exception, so the catch below takes
                        // it and neither routing nor finish runs.
                        try {
                            delay(delayTime.toLong())
                            if (checkVersionUpdate()) {
                                RouterJump.openLaunch()
                            } else {
                                // When isLikeFirstSelected is true, the interest-selection screen
                                // opens with true; otherwise the main screen opens at index 0.
                                if (AppSharedPreUtils.isLikeFirstSelected) {
                                    // 第一次选择喜好
                                    AppSharedPreUtils.isLikeFirst
                                    RouterJump.openSelectLike(true)
                                } else {
                                    RouterJump.openMain(0)
                                }
                            }
                            // Finish only after routing, so this screen leaves the back stack once
                            // the next one is started.
                            finish()
                        } catch (e: Exception) {
                            // 忽略异常
                        }
                    }
                }
        )
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // 解析意图数据
        PullJumpManage.parseIntentData(intent)

        // A null home service is treated the same as one that is not ready, so the screen stays
        // and the delayed launch proceeds.
        val homeService = RouterManage.getHomeService()
        if (homeService != null && homeService.isHomeReady()) {
            // 主界面已经准备好，可以显示
            ActivityManager.getInstance().finishActivity(this)
            PullJumpManage.handlePendingJump(this)
        }
    }

    override fun finish() {
        super.finish()
    }

    override fun onDestroy() {
        // Cancel before the base teardown so the delayed block cannot call RouterJump or finish on
        // a destroyed activity.
        launchJob?.cancel()
        super.onDestroy()
    }

    override fun getStatusBarColor(): Int = R.color.translucent
}
