/*
 * A white ConstraintLayout panel inflates its own year and month picker and hands list data,
 * preset choices and resetting to a helper built over its RecyclerView. Callers supply data
 * through setMonthData and presets through setSelectedDates. The OK button reads the helper's year
 * and month and passes them to onOkListener only when both are non-empty.
 */
package com.jaldaren.jinjihu.module.main.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.welranor.flatbutton.FlatButton
import com.welranor.utils.ui.ResUtils
import com.welranor.utils.ui.SuperToast
import com.welranor.utils.ui.extend.getInflaterView
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.helper.TimeSelectHelper
import com.jaldaren.jinjihu.module.main.mode.javabean.NewListMonthResult

class TimeSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy, so the RecyclerView lookup waits until first use, which comes after init has inflated
     * the layout.
     */
    val helper by lazy { TimeSelectHelper(findViewById<RecyclerView>(R.id.recyclerView)) }

    //确定选择
    var onOkListener: ((String, String) -> Unit)? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // Attaching to this view must come before the findViewById calls below, or they find
        // nothing.
        context.getInflaterView(R.layout.main_view_time_select, this, true)
        setBackgroundColor(ResUtils.getColor(R.color.white))
        findViewById<FlatButton>(R.id.actionReset).setOnClickListener {
            helper.reset()
        }
        findViewById<FlatButton>(R.id.actionOk).setOnClickListener {
            val year = helper.getSelectedYear()
            val month = helper.getSelectedMonth()
            // Null or empty in either value shows a prompt, and the listener is not called.
            if (year.isNullOrEmpty() || month.isNullOrEmpty()) {
                SuperToast.showInfoMessage("请选择日期")
            } else {
                // With no listener set, a valid selection is silently dropped.
                onOkListener?.invoke(year, month)
            }
        }
    }


    /**
     * 选择默认日期
     */
    fun setSelectedDates(year: String?, month: String?) {
        helper.selectYearMonth(year, month)
    }

    /**
     * 设置数据
     */
    fun setMonthData(list: List<NewListMonthResult.Month>?, selectYear: String, selectMonth: String) {
        helper.setData(list, selectYear, selectMonth)
    }
}
