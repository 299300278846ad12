/*
 * Binds FindContentData into a two-column grid of cells, each showing an image with an 8f corner
 * radius and a title. Its padding and gap match the other two-column grid, but it sets no cell
 * background and does not override click handling.
 */
package com.jaldaren.jinjihu.module.main.adapter.vlayout

import android.content.Context
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.ResUtils
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.mode.javabean.FindContentData

/**
 * 发现服务
 */
class ServiceAdapter(context: Context, datas: List<FindContentData>?) :
    SingAdapter<FindContentData>(context, datas) {
    /**
     * Left and right padding are 15dp, bottom padding is 25dp and the gap is 10dp. Auto-expand is
     * off, so a single item in the last row stays at column width.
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
        // The 8f value rounds the loaded image itself, not a background behind it.
        imageView.loadImage(t.bgImg,8f)
        holder.setText(R.id.titleTv, t.title)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_find_item_setvice
    }
}
