/*
 * Renders a single header row that shows the given text as a title on a white rounded background,
 * with an optional divider line. The data string is wrapped into a one-element list, and
 * SingleLayoutHelper lays out that one item. By default its radius array is the reverse of
 * RadiusAdapter's default.
 */
package com.jaldaren.jinjihu.module.main.adapter.vlayout

import android.content.Context
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.ui.DrawableUtils
import com.jaldaren.jinjihu.module.main.R

/**
 * 公共的带背景标题
 */
class Title2Adapter(
    context: Context, data: String, private var roundRadius: FloatArray = floatArrayOf(4f, 4f, 0f, 0f),
    private var showLine: Boolean = true
) : SingAdapter<String>(context, R.layout.main_mult_item_title_style2, listOf(data)) {
    private val layoutHelper = SingleLayoutHelper()

    init {
        setLayoutHelper(layoutHelper)
    }

    override fun convert(holder: ViewHolder, t: String) {
        // The radius array applies to the whole itemView. The default 4,4,0,0 rounds only the
        // first two entries.
        holder.itemView.background = DrawableUtils.createRoundDrawable(R.color.white, roundRadius)
        holder.setText(R.id.titleTv, t)
        // showLine is fixed at construction, so the line cannot change between binds.
        holder.setVisible(R.id.lineView, showLine)
    }

}
