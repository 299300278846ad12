/*
 * Supplies a single-row section that draws a white strip with rounded corners and an optional
 * second line view. The data list is a fixed one-element list holding an empty string, so convert
 * runs once per bind and ignores its argument.
 */
package com.jaldaren.jinjihu.module.main.adapter.vlayout

import android.content.Context
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.ui.DrawableUtils
import com.jaldaren.jinjihu.module.main.R

/**
 * 公共的椭圆背景
 */
class RadiusAdapter(
    context: Context,
    private var showLine: Boolean = true,
    private var roundRadius: FloatArray = floatArrayOf(0f, 0f, 4f, 4f)
) : SingAdapter<String>(context, R.layout.main_mult_item_radius, listOf("")) {
    /**
     * SingleLayoutHelper lays out exactly one item, which matches the one-element list.
     */
    private val layoutHelper = SingleLayoutHelper()

    init {
        setLayoutHelper(layoutHelper)
    }

    override fun convert(holder: ViewHolder, t: String) {
        // The radius array goes to createRoundDrawable as is. The default rounds the last two
        // entries by 4 and leaves the first two square.
        holder.setBackground(R.id.line1View, DrawableUtils.createRoundDrawable(R.color.white, roundRadius))
        holder.setVisible(R.id.line2View, showLine)
    }

}
