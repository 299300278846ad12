/*
 * A LoadDialog variant whose window background comes from the translucent color resource. It is
 * applied after the base window setup, so it takes precedence.
 */
package com.jaldaren.jinjihu.libcore.dialog

import android.content.Context
import android.view.WindowManager

import com.welranor.customdialog.LoadDialog
import com.jaldaren.jinjihu.libcore.R

/**
 * 描述：全透明的
 *
 */
class LoadTransDialog(context: Context) : LoadDialog(context) {


    override fun initWindow(params: WindowManager.LayoutParams?) {
        super.initWindow(params)
        window.setBackgroundDrawableResource(R.color.translucent)
    }
}
