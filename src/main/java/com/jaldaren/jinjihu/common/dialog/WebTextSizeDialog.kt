/*
 * A bottom sheet where the user picks one of four web text sizes with a seek bar. The pick is
 * stored as an index through AppSharedPreUtils.webTextSize. Each index from 0 to 3 maps to a label
 * in textViews, a value in textSizes, and a band of the seek bar's 0..100 range. On open,
 * updateSelectedSize reads the stored index, highlights its label and moves the bar. After that,
 * each onRangeChanged picks a band, and selectSize highlights, saves and reports the textSizes
 * value to sizeChangeListener. getSavedTextSize reads the saved value without opening the dialog.
 */
package com.jaldaren.jinjihu.common.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welranor.customdialog.BaseDialog
import com.welranor.utils.ui.DrawableUtils
import com.welranor.utils.ui.ResUtils
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaldaren.jinjihu.common.R
import com.jaldaren.jinjihu.common.utils.db.AppSharedPreUtils

class WebTextSizeDialog(context: Context) :
        BaseDialog(context, R.style.Dialog_BottonFormTop), OnRangeChangedListener {

    /**
     * Looked up on first read, which happens in initView() through updateSelectedSize. The array order
     * defines the indices 0..3 shared with textSizes and the seek bar bands.
     */
    val textViews: Array<TextView> by lazy {
        arrayOf(
                findViewById<TextView>(R.id.size1Tv),
                findViewById<TextView>(R.id.size2Tv),
                findViewById<TextView>(R.id.size3Tv),
                findViewById<TextView>(R.id.size4Tv)
        )
    }

    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Receives a textSizes value whenever selectSize runs with notify true.
     */
    var sizeChangeListener: ((Int) -> Unit)? = null

    override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        // The split points 16.5, 49.5 and 82.5 lie roughly halfway between the thumb positions 0,
        // 33.3, 66.6 and 99.9; for example, 40 selects index 1. A value on a split point matches
        // the first range listed. Every progress change, even within one band, calls selectSize
        // again, so the index is saved and the listener notified on each move.
        when (leftValue) {
            in 0f..16.5f -> {
                selectSize(0)
            }
            in 16.5f..49.5f -> {
                selectSize(1)
            }
            in 49.5f..82.5f -> {
                selectSize(2)
            }
            in 82.5f..100f -> {
                selectSize(3)
            }
        }

    }

    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
    }

    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
    }

    override fun getLayoutId(): Int = R.layout.common_dialog_web_textsize

    override fun initView() {
        val rootView = findViewById<ConstraintLayout>(R.id.rootView)
        rootView.background = DrawableUtils.createRoundDrawable(R.color.white, floatArrayOf(8f, 8f, 0f, 0f))
        // Runs before this listener is attached, so the setProgress call inside neither reaches
        // onRangeChanged nor saves or notifies again.
        updateSelectedSize()
        findViewById<RangeSeekBar>(R.id.seekBar).setOnRangeChangedListener(this)
        findViewById<TextView>(R.id.actionCancel).setOnClickListener {
            dismissIfShowing()
        }
    }

    override fun initWindow(params: WindowManager.LayoutParams) {
        super.initWindow(params)
        params.gravity = Gravity.BOTTOM
    }

    /**
     * 更新选中状态
     */
    fun updateSelectedSize() {
        textViews.forEach {
            it.setTextColor(ResUtils.getColor(R.color.gray_66))
        }
        val index: Int = AppSharedPreUtils.webTextSize
        // getOrNull makes an index outside 0..3 leave every label gray instead of throwing.
        textViews.getOrNull(index)?.setTextColor(ResUtils.getColor(R.color.colorPrimary))
        // Multiplying the index by 33.3 puts the thumb inside that index's band; for example, 2
        // gives 66.6, which lies within 49.5..82.5.
        findViewById<RangeSeekBar>(R.id.seekBar).setProgress(index * 33.3f)
    }

    /**
     * 选中某个大小
     * @param index [textSizes] [AppSharedPreUtils.webTextSize]
     * @param notify 是否触发 变动监听
     */
    fun selectSize(index: Int, notify: Boolean = true) {
        textViews.forEach {
            it.setTextColor(ResUtils.getColor(R.color.gray_66))
        }
        textViews.getOrNull(index)?.setTextColor(ResUtils.getColor(R.color.colorPrimary))
        AppSharedPreUtils.setWebTextSize(index)
        if (notify)
            // Falls back to 110, the textSizes value for index 1, when the index is out of range.
            sizeChangeListener?.invoke(textSizes.getOrNull(index) ?: 110)
    }

    companion object {
        /**
         * Indexed by the same 0..3 values as textViews and the seek bar bands.
         */
        val textSizes = arrayOf(80, 110, 150, 200)

        /**
         * 获取当前保存的大小数值
         */
        fun getSavedTextSize(): Int {
            // Uses the same fallback as selectSize: an unknown stored index reads as 110.
            return textSizes.getOrNull(AppSharedPreUtils.webTextSize)
                    ?: 110
        }
    }
}
