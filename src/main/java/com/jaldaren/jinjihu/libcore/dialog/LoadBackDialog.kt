/*
 * A LoadDialog variant that, after the base window setup, replaces the window background with a
 * semi-transparent black rounded rectangle built in code.
 */
package com.jaldaren.jinjihu.libcore.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.WindowManager

import com.welranor.customdialog.LoadDialog
import com.welranor.utils.other.DimensUtils

/**
 * 有背景
 *
 */
class LoadBackDialog(context: Context) : LoadDialog(context) {

    /**
     * 创建背景
     */
    private fun createBackground(): GradientDrawable {
        val drawable = GradientDrawable()
        // The literal is a Long above Int range, so toInt() wraps it to the signed ARGB int with
        // alpha 0x99.
        drawable.setColor(0x99000000.toInt())//半透明黑色
        drawable.cornerRadius = DimensUtils.dip2px(10f).toFloat()//圆角半径
        return drawable
    }

    override fun initWindow(params: WindowManager.LayoutParams?) {
        super.initWindow(params)
        // This is called after super.initWindow, so it replaces any background the base setup
        // applied.
        window.setBackgroundDrawable(createBackground())
    }
}
