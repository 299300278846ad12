/*
 * Renders the profile tab and wires its rows to navigation, login checks, config requests, update
 * checks and cache clearing. The header and logout label follow userData, but which layout is used
 * depends on RouterManage.isLogin. Toolbar actions are added in a fixed order, so their positions
 * decide what the click listener handles. Most account rows first call checkLogin(true, false) and
 * act only when it returns true. The clear-cache row sums two caches, shows the total in a dialog,
 * and deletes both directories on confirmation.
 */
package com.jaldaren.jinjihu.module.user.view.fragment

import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.BaseMvvmFragment
import com.welranor.core.mvvm.IViewModel
import com.welranor.glideutils.GlideUtils
import com.welranor.supertoobar.ImageAction
import com.welranor.utils.other.file.FileUtils
import com.welranor.utils.ui.DrawableUtils
import com.jaldaren.jinjihu.common.utils.extend.loadHeadImage
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.common.utils.http.HttpCommon
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.common.utils.other.AppUpdate
import com.jaldaren.jinjihu.common.utils.other.JjhUtils
import com.jaldaren.jinjihu.libcore.libarouter.RouterManage
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.libcore.utils.http.HttpManager
import com.jaldaren.jinjihu.module.user.R
import com.jaldaren.jinjihu.module.user.viewmodel.MeViewModel
import kotlinx.android.synthetic.main.user_fragment_me.*

@Route(path = "/user/fragment/me")
@IViewModel(MeViewModel::class)
class MeFragment : BaseMvvmFragment<MeViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.user_fragment_me
    }

    override fun initData() {
        super.initData()
        // Loaded once for each initData call and independent of login state.
        gongshiFlagIv.loadImage("https://cdn.example/zhichi.png")
        // The branch is chosen by RouterManage.isLogin rather than by the emitted value. When
        // logged out, defaults are shown and the value is ignored; when logged in, its nickname
        // and headimg are used.
        getViewModel().userData.observe(this) {
            if (!RouterManage.isLogin()) {
                niceTv.setText("立即登录")
                actionLogout.setText("立即登录")
                headerIv.setImageResource(R.mipmap.icon_default_header)
            } else {
                niceTv.setText(it.nickname)
                actionLogout.setText("退出登录")
                headerIv.loadHeadImage(it.headimg)
            }
        }
    }

    override fun initView() {
        toolbar.addStatusBarPadding()
        // The message action is added first, so it gets position 0; the setting action gets
        // position 1.
        ImageAction(toolbar, R.mipmap.user_icon_me_message).also {
            it.build()
            toolbar.addAction(it)
        }
        ImageAction(toolbar, R.mipmap.user_icon_me_setting).also {
            it.build()
            toolbar.addAction(it)
        }
        toolbar.setOnActionClickListener { position, action ->
            when (position) {
                0 -> RouterJump.openMyMessage()
            }
        }
        // On every offset change, the total scroll range and the current offset are handed to
        // updateToolbar, which adjusts the toolbar.
        appBarLayout.addOnOffsetChangedListener { view, i ->
            JjhUtils.updateToolbar(view.totalScrollRange, i,
                toolbar)
        }
        topCardBgView.background = DrawableUtils.createRoundDrawable(R.color.white, 2f
        )

        actionLogout.setOnClickListener {
            // confirmLogout runs only when checkLogin returns true. If loginService() returns null,
            // nothing opens.
            if (RouterManage.checkLogin(true, false)) {
                RouterManage.loginService()?.confirmLogout(requireActivity())
            }
        }
        headerIv.setOnClickListener {
            // Tapping the avatar only calls checkLogin, and its return value is not used.
            RouterManage.checkLogin(true, false)
        }
        actionXiuGai.setOnClickListener {
        }
        collectLayout.setOnClickListener {
            RouterJump.openMyCollect()
        }
        historyLayout.setOnClickListener {
            RouterJump.openMyCollectHistory()
        }
        subjectLayout.setOnClickListener {
            RouterJump.openSelectLike(false)
        }
        sucodeLayout.setOnClickListener {
            RouterJump.openSuccodeFragment()
        }
        // 修改手机号
        updataPhoneLiv.setOnClickListener {
            if (RouterManage.checkLogin(true, false)) {
                RouterJump.openUpdatePhone()
            }
        }
        // 实名认证
        shiMingLiv.setOnClickListener {
            RouterManage.checkLogin(true, false)
        }
        // 推广平台
        tuiGuangLiv.setOnClickListener {
            RouterManage.checkLogin(true, false)
        }
        // 隐私政策
        yszcLiv.setOnClickListener {
            // The second argument selects the config: 2 under the privacy-policy row, 1 under the
            // user-agreement row.
            HttpCommon.requestCommonConfig(HttpCallbackHandle.create(context), 2)
        }
        // 版本管理
        updateLiv.setOnClickListener {
            // The callback handle is built from requireContext, so this needs the fragment
            // attached.
            AppUpdate.check(HttpCallbackHandle.create(requireContext()))
        }
        // 清楚缓存
        cleanCachePhoneLiv.setOnClickListener {
            if (RouterManage.checkLogin(true, false)) {
                // The size is summed once when the dialog opens, for example a 3 MB image cache
                // plus a 1 MB HTTP cache gives 4 MB, formatted by FileUtils.formatSize.
                val size = GlideUtils.getCacheSize(requireContext()) + HttpManager.instance.cacheSize()
                AlertDialog.Builder(requireContext()).setTitle("提示")
                    .setMessage("缓存大小：（${FileUtils.formatSize(size)}）")
                    .setPositiveButton("清空") { dialog, which ->
                        FileUtils.deleteFile(GlideUtils.getCacheDir(requireContext()))
                        // Both directories are deleted only on the positive button. The negative
                        // button has no listener, so it just dismisses the dialog.
                        FileUtils.deleteFile(HttpManager.instance.cacheDir())
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
        }
        //用户协议
        xieyiLiv.setOnClickListener {
            HttpCommon.requestCommonConfig(HttpCallbackHandle.create(context), 1)
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the dark status bar is restored whenever this tab returns.
        getStatusBarCompat().setStatusDarkColor()
    }

    override fun onDestroyView() {
        // Only delegates to super.
        super.onDestroyView()
    }
}
