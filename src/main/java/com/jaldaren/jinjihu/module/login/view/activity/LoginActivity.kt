/*
 * Shows a phone-number and SMS-code login form inside a bottom sheet, with tappable links to the
 * user terms and the privacy text. Clicks check the fields through editHelper, copy them into
 * LoginViewModel and call its send or login methods. The view model answers through two observed
 * LiveData: a sent code starts the resend countdown and fills the code field, and new user data
 * stops it. If the user is then logged in, a waiting LoginInterceptor is released and the activity
 * finishes. The entry and exit animations depend on whether the sheet is hidden.
 */
package com.jaldaren.jinjihu.module.login.view.activity

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.BaseMvvmActivity
import com.welranor.core.mvvm.IViewModel
import com.welranor.utils.other.CountdownUtils
import com.welranor.utils.other.SpannableUtils
import com.welranor.utils.other.Validators
import com.welranor.utils.other.spannable.XClickableSpan
import com.welranor.utils.ui.EditHelper
import com.welranor.utils.ui.FocusLinkMovementMethod
import com.welranor.utils.ui.ResUtils
import com.welranor.utils.ui.ScreenInfoUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaldaren.jinjihu.libcore.utils.http.interceptor.LoginInterceptor
import com.jaldaren.jinjihu.module.login.R
import com.jaldaren.jinjihu.module.login.mode.javabean.UserData
import com.jaldaren.jinjihu.module.login.viewmodel.LoginViewModel
import com.jaldaren.jinjihu.module.login.widget.LoginBottomSheetCallback
import kotlinx.android.synthetic.main.login_activity_login.*

@IViewModel(LoginViewModel::class)
@Route(path = "/login/activity/main")
class LoginActivity : BaseMvvmActivity<LoginViewModel>() {
    /**
     * 统一输入框管理,代表管理输入框内容
     */
    private val editHelper = EditHelper(this)
    /**
     * 重新发送验证码定时器
     */
    val countDownTimer by lazy {
        // The total is 60 * 1000L = 60000 ms in 1000 ms steps. The timer is lazy, so it is created
        // on first use, whether that is a start or a cancel.
        CountdownUtils.Bulider().apply {
            setTotalTime(60 * 1000L)
            setInterval(1000L)
            setFinishText("重发验证码")
            setFormat("重发(%d 秒)")
        }.build()
    }
    val bottomSheetBehavior by lazy {
        // findViewById needs the layout from getLayoutId to be in place, so this property must
        // first be read after the content view is set.
        BottomSheetBehavior.from(findViewById<ConstraintLayout>(R.id.constraintLayout))
    }

    override fun getLayoutId(): Int {
        return R.layout.login_activity_login
    }


    override fun initData() {
        super.initData()
        // Both observers are tied to this activity's lifecycle, so view model updates only reach
        // the views while the screen is alive.
        getViewModel().userData.observe(this, Observer { handleUserData(it) })
        getViewModel().sendMessageOk.observe(this, Observer {
            countDownTimer.start(sendCodeButton)
            // A null value puts an empty string in the code field. Any other value is written in
            // as is.
            codeEt.setText(it ?: "")
        })
    }

    override fun setupViews() {
        window.setBackgroundDrawableResource(R.color.black_t50)
        //先全设置灰色的
        phoneLine.background = ResUtils.getDrawable(R.color.color_cfcfcf)
        // Both underlines start grey so that they match the focus listeners below before either
        // field is focused.
        codeLine.background = ResUtils.getDrawable(R.color.color_cfcfcf)
        //修改为底部弹窗
        bottomSheetBehavior.peekHeight = ScreenInfoUtils.getPercentHeight(45)
        //结果处理
        bottomSheetBehavior.addBottomSheetCallback(LoginBottomSheetCallback(this,bottomSheetBehavior))
        closeButton.setOnClickListener {
            finish()
        }
        // A raw input type only asks for the number keyboard and does not filter typed text, so
        // the code validator still decides what is accepted.
        codeEt.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        //协议样式
        xieyiTv.movementMethod = FocusLinkMovementMethod.getInstance()
        // Each colour or click call follows the append it styles. The two bracketed titles get a
        // dark colour and a click span carrying 1 or 2, and the joining words stay grey.
        val s = SpannableUtils.getBuilder("*")
        s.append("登录即同意")
        s.setForegroundColorRes(R.color.gray_99)
        s.append("《用户条款》")
        s.setForegroundColorRes(R.color.black_33)
        s.setClickSpan(XieyiClick(1))
        s.append("与")
        s.setForegroundColorRes(R.color.gray_99)
        s.append("《隐私协议》")
        s.setForegroundColorRes(R.color.black_33)
        s.setClickSpan(XieyiClick(2))
        s.append("未注册的用户将自动注册")
        s.setForegroundColorRes(R.color.gray_99)
        xieyiTv.text = s.create()


        //获取焦点状态监听
        phoneEt.setOnFocusChangeListener { v, hasFocus ->
            phoneLine.background = ResUtils.getDrawable(if (hasFocus) R.color.colorPrimary else R.color.color_cfcfcf)
        }
        // Like the phone field, the underline turns colorPrimary while focused and grey otherwise.
        codeEt.setOnFocusChangeListener { v, hasFocus ->
            codeLine.background = ResUtils.getDrawable(if (hasFocus) R.color.colorPrimary else R.color.color_cfcfcf)
        }
        //手机号输入
        editHelper.add(EditHelper.EditHelperData(phoneEt, Validators.getPhoneRegex(11), "请正确输入11位手机号").apply { setRequired(true) })
        //验证码输入
        editHelper.add(EditHelper.EditHelperData(codeEt, Validators.getMinLengthRegex(4), "验证码有误").apply { setRequired(true) })
        // Both registered fields must pass: the phone regex for 11 digits and a code of at least 4
        // characters. The values are set on the view model before login() so it has them when it
        // runs.
        actionLogin.setOnClickListener {
            if (editHelper.checkAll()) {
                //验证通过，直接执行逻辑，无需再验证
                getViewModel().phone = phoneEt.text.toString()
                getViewModel().smsCode = codeEt.text.toString()
                getViewModel().login()
            }
        }
        //微信登录
        actionWxLogin.setOnClickListener {
            getViewModel().startWxLogin()
        }
        //发送验证码
        sendCodeButton.setOnClickListener {
            // check(0) validates only the first field added, the phone number, so a code can be
            // requested before anything is typed in the code field.
            if (editHelper.check(0)) {
                getViewModel().phone = phoneEt.text.toString()
                getViewModel().sendMsg()
            }
        }


    }

    //点击协议
    inner class XieyiClick(
        /**
         * 1 ：用户协议
         * 2 ：隐私协议
         */
        private val type: Int
    ) : XClickableSpan() {

        override fun onClick(widget: View) {
            // The type (1 or 2) is passed through unchanged, and the view model handles the
            // request.
            getViewModel().requestByType(type)
        }
    }

    /**
     * 处理用户数据
     */
    fun handleUserData(data: UserData) {
        // The countdown stops on every user data update, logged in or not.
        countDownTimer.cancel()
        // Login is judged from UserData's own state, not from the data argument.
        if (UserData.isLogin()) {
            // The interceptor is only notified when it is waiting for a login.
            if (LoginInterceptor.isWaitingLogin) {
                LoginInterceptor.onLoginSuccess()
            }
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // While the sheet is still shown, closing plays the slide animation. If it is already
        // hidden, the transition is turned off.
        if(bottomSheetBehavior.state!=BottomSheetBehavior.STATE_HIDDEN){
            overridePendingTransition(R.anim.login_anim_bottom_form_top_enter, R.anim.login_anim_bottom_form_top_exit)
        }else{
            overridePendingTransition(0, 0)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //进场动画
        overridePendingTransition(R.anim.login_anim_bottom_form_top_enter, R.anim.login_anim_bottom_form_top_exit)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown when the screen is destroyed. If the timer was never used, this read
        // creates it first.
        countDownTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun isSwipeEnabled(): Boolean {
        return true
    }
}
