/*
 * Screen for binding or changing a phone number. Input is checked locally by an EditHelper, and
 * the view model is then asked to send a code or submit the binding. Two view-model LiveData
 * streams drive the screen: a sent code starts a 60-second resend countdown on the button, and a
 * received user closes this screen and, when logged in, the login main screen.
 */
package com.jaldaren.jinjihu.module.login.view.activity

import android.text.InputType

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.BaseMvvmActivity
import com.welranor.core.mvvm.IViewModel
import com.welranor.utils.other.CountdownUtils
import com.welranor.utils.other.Validators
import com.welranor.utils.ui.ActivityManager
import com.welranor.utils.ui.DrawableUtils
import com.welranor.utils.ui.EditHelper
import com.jaldaren.jinjihu.libcore.libarouter.RouterUtils
import com.jaldaren.jinjihu.libcore.utils.http.interceptor.LoginInterceptor
import com.jaldaren.jinjihu.module.login.R
import com.jaldaren.jinjihu.module.login.mode.javabean.UserData
import com.jaldaren.jinjihu.module.login.viewmodel.BindPhoneViewModel
import kotlinx.android.synthetic.main.login_activity_bind_phone.*

@IViewModel(value = BindPhoneViewModel::class)
@Route(path = "/login/activity/bind_phone")
class BindPhoneActivity : BaseMvvmActivity<BindPhoneViewModel>() {
    // Fields are checked by insertion order, so index 0 is the phone field added first in
    // setupViews.
    private val editHelper = EditHelper(this)
    override fun getLayoutId(): Int {
        return R.layout.login_activity_bind_phone
    }

    override fun initData() {
        super.initData()
        getViewModel().userData.observe(this, Observer {
            onUserLogged(it)
        })
        // Starts the countdown on the send button, then fills the code field with the emitted
        // value, or with an empty string when it is null.
        getViewModel().sendMessageOk.observe(this, Observer {
            countDownTimer.start(sendCodeButton)
            codeEt.setText(it ?: "")
        })
    }

    // 60000 ms total with 1000 ms steps gives a 60-second countdown that updates once per second,
    // after which the button shows the resend text.
    val countDownTimer: CountdownUtils by lazy {
        CountdownUtils.Bulider()
                .setTotalTime(60000L)
                .setInterval(1000L)
                .setFinishText("重发验证码")
                .setFormat("重发(%d 秒)")
                .build()
    }

    override fun setupViews() {
        toolBar.setBack(this)
        // The view model's isNewPhone flag only changes the title text.
        if (getViewModel().isNewPhone) {
            titleTv.text = "修改绑定手机号"
        } else {
            titleTv.text = "绑定手机号"
        }
        phoneEt.background = DrawableUtils.createStrokeDrawable(R.color.translucent,
                R.color.color_dcdcdc, 25f, 1f)
        codeRoot.background = DrawableUtils.createStrokeDrawable(R.color.translucent,
                R.color.color_dcdcdc, 25f, 1f)
        codeEt.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        editHelper.add(EditHelper.EditHelperData(phoneEt,
                Validators.getPhoneRegex(11),
                "请正确输入11位手机号").setRequired(true))
        editHelper.add(EditHelper.EditHelperData(codeEt,
                Validators.getMinLengthRegex(4),
                "验证码有误").setRequired(true))
        sendCodeButton.setOnClickListener {
            // Only the phone field is validated, so a code can be requested before any code has
            // been typed.
            if (editHelper.check(0)) {
                getViewModel().phone = phoneEt.text.toString()
                getViewModel().sendVerifyCode()
            }
        }
        actionOk.setOnClickListener {
            // Both fields must pass: an 11-digit phone and a code of at least 4 characters.
            if (editHelper.checkAll()) {
                getViewModel().phone = phoneEt.text.toString()
                getViewModel().code = codeEt.text.toString()
                getViewModel().submitBind()
            }
        }
    }

    /**
     * 用户登录
     */
    fun onUserLogged(userData: UserData) {
        countDownTimer.cancel()
        // Any pending intercepted request is resumed and the login main activity is closed only
        // when the user is now logged in; this screen finishes either way.
        if (UserData.isLogin()) {
            if (LoginInterceptor.isWaitingLogin) {
                LoginInterceptor.onLoginSuccess()
            }
            ActivityManager.getInstance().getActivity(RouterUtils.getActivityClass("/login/activity/main"))?.finish()
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the timer from updating the button after the activity is gone.
        countDownTimer.cancel()
    }
}
