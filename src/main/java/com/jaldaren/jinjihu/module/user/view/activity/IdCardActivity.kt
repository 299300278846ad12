/*
 * Collects a real name, an 11-digit phone number and an ID card number, checks each against its
 * pattern, and passes them to IdCardViewModel for submission. setupViews() styles the three
 * fields, registers each one as required with a single EditHelper, and wires the confirm button.
 * Only when every check passes are the texts copied into the view model, all three before
 * submitIdCard() is called.
 */
package com.jaldaren.jinjihu.module.user.view.activity

import android.text.InputType
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.BaseMvvmActivity
import com.welranor.core.mvvm.IViewModel
import com.welranor.utils.other.Validators
import com.welranor.utils.ui.DrawableUtils
import com.welranor.utils.ui.EditHelper
import com.jaldaren.jinjihu.module.user.R
import com.jaldaren.jinjihu.module.user.viewmodel.IdCardViewModel
import kotlinx.android.synthetic.main.user_activity_id_card.*

/**
 * 功能介绍：身份证认证页面
 */
@Route(path = "/user/activity/idcard")
@IViewModel(IdCardViewModel::class)
class IdCardActivity : BaseMvvmActivity<IdCardViewModel>() {
    // Holds the validation rules for the three fields; it is filled in setupViews(), so checkAll()
    // covers all three only after that method has run.
    private val editHelper = EditHelper(this)
    override fun getLayoutId(): Int {
        return R.layout.user_activity_id_card
    }

    override fun refreshAdapter() {
    }

    override fun setupViews() {
        toolBar.setBack(this)
        nameEt.background = DrawableUtils.createStrokeDrawable(R.color.gray_f8, R.color.color_cfcfcf, 2f, 1f)
        phoneEt.background = DrawableUtils.createStrokeDrawable(R.color.gray_f8, R.color.color_cfcfcf, 2f, 1f)
        idCardEt.background = DrawableUtils.createStrokeDrawable(R.color.gray_f8, R.color.color_cfcfcf, 2f, 1f)
        // setRawInputType asks for the number keyboard without replacing the field's key listener,
        // so the trailing x that the ID pattern allows can still be typed.
        idCardEt.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        editHelper.add(EditHelper.EditHelperData(nameEt, Validators.getMinLengthRegex(1), "请正确输入姓名").apply { setRequired(true) })
        editHelper.add(EditHelper.EditHelperData(phoneEt, Validators.getPhoneRegex(11), "请正确输入11位手机号").apply { setRequired(true) })
        // 15 or 18 character ID card number, last character may be x/X
        editHelper.add(EditHelper.EditHelperData(idCardEt, "(\\d{14}|\\d{17})(\\d|x|X)", "请正确输入身份证号").apply { setRequired(true) })
        actionOk.setOnClickListener {
            if (editHelper.checkAll()) {
                getViewModel().realName = nameEt.text.toString()
                getViewModel().phone = phoneEt.text.toString()
                getViewModel().idCardNumber = idCardEt.text.toString()
                getViewModel().submitIdCard()
            }
        }
    }
}
