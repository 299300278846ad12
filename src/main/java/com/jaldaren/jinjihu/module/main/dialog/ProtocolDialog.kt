/*
 * Shows a one-time agreement dialog until the user accepts it. show() skips everything once the
 * stored agreed flag is set. Otherwise it fetches the common config and builds the dialog from its
 * guidInfo. Accepting stores the flag; refusing finishes all activities tracked by
 * ActivityManager.
 */
package com.jaldaren.jinjihu.module.main.dialog

import android.content.Context
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.welranor.customdialog.BaseDialog
import com.welranor.utils.ui.ActivityManager
import com.welranor.utils.ui.DrawableUtils
import com.welranor.utils.ui.FocusLinkMovementMethod
import com.welranor.utils.ui.ScreenInfoUtils
import com.welranor.utils.ui.ToastUtils
import com.jaldaren.jinjihu.common.mode.ApiCommon
import com.jaldaren.jinjihu.common.mode.javabean.CommonConfigData
import com.jaldaren.jinjihu.common.utils.db.AppSharedPreUtils
import com.jaldaren.jinjihu.libcore.utils.extend.toast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.R
import kotlinx.android.synthetic.main.main_dialog_protocol.*

class ProtocolDialog(context: Context, private var guidInfo: CommonConfigData.GuidInfo) :
    BaseDialog(context, R.style.Dialog) {
    override fun getLayoutId(): Int = R.layout.main_dialog_protocol

    override fun initView() {
        rootView.background = DrawableUtils.createRoundDrawable(R.color.white, 4f)
        (contentTv.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Caps the text height at half the screen, so a 1920 px screen allows 960 px, and
            // longer text scrolls or is clipped inside contentTv.
            matchConstraintMaxHeight = (ScreenInfoUtils.getHeight() * 0.5f).toInt()
        }
        // Lets links in the content text respond to taps.
        contentTv.movementMethod = FocusLinkMovementMethod.getInstance()
        titleTv.text = guidInfo.title
        contentTv.text = guidInfo.getContentUi()
        actionOk.setOnClickListener {
            AppSharedPreUtils.setXieyiAgreed()
            dismissIfShowing()
        }
        actionNo.setOnClickListener {
            ActivityManager.getInstance().finishAll()
            ToastUtils.getToast().cancel()
            dismissIfShowing()
        }
    }

    override fun initWindow(wlp: WindowManager.LayoutParams) {
        super.initWindow(wlp)
        // Width is 80% of the screen, for example 864 px on a 1080 px wide screen.
        wlp.width = (ScreenInfoUtils.getWidth() * 0.8f).toInt()
    }

    companion object {
        fun show(context: Context) {
            // If the agreement was already accepted, no request is made and nothing is shown.
            if (AppSharedPreUtils.isXieyi) {
                return
            }
            // Turns off the callback's loading dialog, so the fetch runs without one.
            ApiCommon.api.fetchCommonConfig(HttpCallbackHandle.create(context).apply { withDialogEnabled(false) }) {
                if (it.isSucceed()) {
                    // A successful response without guidInfo shows nothing.
                    it.data.guidInfo?.apply {
                        // Not cancelable, so the user has to press one of the two buttons to close
                        // it.
                        ProtocolDialog(context, this).apply { setCancelable(false) }.show()
                    }

                } else {
                    it.toast()
                }
            }

        }
    }
}
