/*
 * Hosts a five-tab bottom navigation bar bound to a view pager whose pages are routed fragments
 * built by pagerAdapter. parseIntent stores the requested tab in targetIndex, and initData selects
 * it through the navigation bar. Tab taps pass through onTabSelected, which broadcasts a repeated
 * tap on the current tab over the event bus instead of switching. A pending tab index is opened in
 * initData or onResume only when RouterManage reports a login, and is cleared either way. A back
 * press closes every activity only when it comes within two seconds of the previous one.
 */
package com.jaldaren.jinjihu.module.main.view.activity

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.bottomnavigation.AHBottomNavigation
import com.welranor.bottomnavigation.AHBottomNavigationItem
import com.welranor.core.activity.BaseActivity
import com.welranor.livedatabus.EventBus
import com.welranor.utils.ui.ActivityManager
import com.welranor.utils.ui.ResUtils
import com.welranor.utils.ui.SuperToast
import com.welranor.utils.ui.ToastUtils
import com.welranor.xviewpager.FragmentUtils
import com.welranor.xviewpager.fragment.FragmentPagerAdapter
import com.jaldaren.jinjihu.common.utils.other.AppUpdate
import com.jaldaren.jinjihu.libcore.libarouter.RouterManage
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.dialog.ProtocolDialog
import kotlinx.android.synthetic.main.main_activity_home.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@Route(path = "/home/activity/main")
class HomeActivity : BaseActivity(), AHBottomNavigation.OnTabSelectedListener, CoroutineScope by MainScope() {
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Filled by parseIntent from the FLAG_INDEX extra, becoming -1 when the extra is absent, which
     * lets initData fall through to the pending index.
     */
    private var targetIndex: Int = 0

    //等待切换
    private var pendingIndex = -1
    override fun getLayoutId(): Int {
        return R.layout.main_activity_home
    }

    override fun getStatusBarColor(): Int {
        return ResUtils.getColor(R.color.white)
    }

    override fun initData() {
        super.initData()
        // targetIndex wins over pendingIndex; for example FLAG_INDEX 2 opens the third tab and
        // leaves any pending index untouched.
        if (targetIndex != -1) {
            selectTab(targetIndex)
        } else if (pendingIndex != -1) {
            if (RouterManage.isLogin()) {
                selectTab(pendingIndex)
            }
            // Cleared even without a login, so a pending tab is attempted once and not retried on
            // the next resume.
            pendingIndex = -1
        }
        EventBus.get("LOGIN").registerLifecycle(this) {
        }
        EventBus.get("EXIT_LOGIN").registerLifecycle(this) {
        }
    }

    public override fun initView() {
        bottomNavigationBar.setAccentColor(ResUtils.getColor(R.color.colorPrimary))
        bottomNavigationBar.addItem(AHBottomNavigationItem.Builder(R.string.main_bottom_1, R.mipmap.main_home_button_home_no_select, R.mipmap.main_home_button_home_select).build())
        bottomNavigationBar.addItem(AHBottomNavigationItem.Builder(R.string.main_bottom_2, R.mipmap.main_home_button_cunxiang_no_select, R.mipmap.main_home_button_cunxiang_select).build())
        bottomNavigationBar.addItem(AHBottomNavigationItem.Builder(R.string.main_bottom_3, R.mipmap.main_home_button_live_no_select, R.mipmap.main_home_button_live_select).build())
        bottomNavigationBar.addItem(AHBottomNavigationItem.Builder(R.string.main_bottom_4, R.mipmap.main_home_button_video_no_select, R.mipmap.main_home_button_video_select).build())
        bottomNavigationBar.addItem(AHBottomNavigationItem.Builder(R.string.main_bottom_5, R.mipmap.main_home_button_me_no_select, R.mipmap.main_home_button_me_select).build())
        bottomNavigationBar.setDefaultBackgroundColor(ResUtils.getColor(R.color.white))
        bottomNavigationBar.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        bottomNavigationBar.setOnTabSelectedListener(this)
        // Clears pager fragments already held by the fragment manager before the adapter supplies
        // its own.
        FragmentUtils.removePagerFragments(supportFragmentManager)
        // The limit equals the page count (five), so every page stays alive once it has been
        // created.
        viewPager.setOffscreenPageLimit(pagerAdapter.count)
        viewPager.setAdapter(pagerAdapter)
        // Tabs map to pages by index, so the five items above must stay in the same order as the
        // adapter routes.
        bottomNavigationBar.setupWithViewPager(viewPager, false)
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        targetIndex = intent.getIntExtra("FLAG_INDEX", -1)
    }


    fun exitApp(context: Context) {
        // Example: with the last hint at 10000 ms, a press at 11500 ms (1500 elapsed) closes
        // everything, while one at 12500 ms (2500 elapsed) shows the hint again and restarts the
        // window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            SuperToast.create("再按一次退出程序").show()
            lastBackPressTime = System.currentTimeMillis()
        } else {
            ActivityManager.getInstance().finishAll()
            // Cancels the current toast so the exit hint does not linger after the activities
            // finish.
            ToastUtils.getToast().cancel()
        }
    }

    /**
     * Built on first access, which happens in initView; routes follow the tab order, only the
     * video page receives FLAG_ID 3 and a title, and caching is enabled.
     */
    val pagerAdapter: FragmentPagerAdapter by lazy {
        FragmentPagerAdapter.Builder.create(supportFragmentManager)
                .addItem("/home/fragment/main").ok()
                .addItem("/home/fragment/chunxiang").ok()
                .addItem("/live/fragment/list").ok()
                .addItem("/home/fragment/news/list/video").addParam("FLAG_ID", 3).addParam("FLAG_TITLE", "视频园区").ok()
                .addItem("/user/fragment/me").ok()
                .apply { setCache(true) }
                .build()
    }


    fun selectTab(i: Int) {
        bottomNavigationBar.setCurrentItem(i)
    }

    override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        // A tap on the already current tab posts its position on HOME_BUTTON_REPET_SELECT and
        // reports handled; otherwise canSelectTab decides, and it returns true for every position.
        return if (wasSelected) {
            EventBus.get("HOME_BUTTON_REPET_SELECT").post(position)
            true
        } else {
            canSelectTab(position)
        }
    }

    private fun canSelectTab(position: Int): Boolean {
        return true
    }

    override fun onBackPressed() {
        exitApp(this)
    }

    override fun onResume() {
        super.onResume()
        // Same login-gated pending-tab handling as initData, so a pending index set while paused
        // is honoured on return.
        if (pendingIndex != -1) {
            if (RouterManage.isLogin()) {
                selectTab(pendingIndex)
            }
            pendingIndex = -1
        }
    }

    /**
     * Each call runs the version check and then shows ProtocolDialog with this activity.
     */
    override fun checkUpdate() {
        super.checkUpdate()
        // 检测新版本
        AppUpdate.check()

        ProtocolDialog.show(this)

    }

    override fun isSwipeEnabled(): Boolean {
        return true
    }

}
