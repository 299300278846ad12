/*
 * Renders one title row in a vlayout list. The single string given is wrapped as a one-item list
 * and bound to the title text. The optional flags set the text size, the typeface, whether the
 * "more" label shows and whether the divider line shows.
 */
package com.jaldaren.jinjihu.module.main.adapter.vlayout

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.DrawableUtils
import com.jaldaren.jinjihu.module.main.R

/**
 * 一行Title样式
 */
class TitleAdapter(context: Context, data: String, private var isShowMore: Boolean = false, private var showLine: Boolean = true, private var textSizeDp: Float = 16f, private var typeface: Typeface? = null) :
    SingAdapter<String>(context, R.layout.main_mult_item_title, listOf(data)) {

    /**
     * LayoutHelper
     */
    val layoutHelper = SingleLayoutHelper()

    init {
        // Registered during construction, so the public layoutHelper is the same object that lays
        // out this section.
        setLayoutHelper(layoutHelper)
    }


    override fun convert(holder: ViewHolder, t: String) {
        holder.setText(R.id.titleTv, t)
        holder.getView<TextView>(R.id.titleTv)
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtils.dip2px(textSizeDp).toFloat())
        // When typeface is null, nothing is set, and the view keeps the typeface it already had.
        typeface?.let {
            holder.getView<TextView>(R.id.titleTv).setTypeface(it)
        }
        holder.setVisible(R.id.moreTv, isShowMore)
        holder.setVisible(R.id.lineView, showLine)
        // The arrow drawable is attached to moreTv even when isShowMore hides that view.
        DrawableUtils.textViewDrawable(holder.getView<TextView>(R.id.moreTv), R.drawable.ic_arrow_right).apply {
            location(3)
            size(15)
            set()
        }
    }
}
