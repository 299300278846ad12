/*
 * Renders a list of FindContentData as a two-column vlayout grid section. Each cell shows the
 * item's background image and title over a light-grey panel with rounded corners. The grid helper
 * is built as a field and handed to SingAdapter in init, which works because Kotlin runs property
 * initializers and init blocks in declaration order. This adapter adds no click handling.
 */
package com.jaldaren.jinjihu.module.main.adapter.vlayout

import android.content.Context
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.DrawableUtils
import com.welranor.utils.ui.ResUtils
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.mode.javabean.FindContentData

/**
 * 公共
 */
class GonggongAdapter(context: Context, datas: List<FindContentData>?) :
    SingAdapter<FindContentData>(context, datas) {
    /**
     * Sets 15dp padding on the left and right, 25dp below the section and a 10dp gap between
     * cells. With auto-expand off, a last row that has a single item keeps the width of one
     * column.
     */
    private val layoutHelper = GridLayoutHelper(2).apply {
        setBgColor(ResUtils.getColor(R.color.white))
        setPaddingLeft(DimensUtils.dip2px(15f))
        setPaddingRight(DimensUtils.dip2px(15f))
        setPaddingBottom(DimensUtils.dip2px(25f))
        setGap(DimensUtils.dip2px(10f))
        setAutoExpand(false)
    }

    init {
        setLayoutHelper(layoutHelper)
    }

    override fun convert(
        holder: ViewHolder,
        t: FindContentData
    ) {
        val imageView = holder.getImageView(R.id.imageView)
        imageView.loadImage(t.bgImg)
        holder.setText(R.id.titleTv, t.title)
        // A new rounded drawable with an 8f radius is built on every bind, so each recycled view
        // gets the same panel again.
        holder.setBackground(R.id.bgView, DrawableUtils.createRoundDrawable(R.color.color_f7f7f7, 8f))
    }

    override fun getLayoutId(): Int {
        return R.layout.main_find_item_gonggong
    }
}
