/*
 * Shows FindContentData as a three-column grid of image-and-title cells. A tap opens the jiedao
 * route with the item's id, but only when that id is not 0. The helper field is registered in init
 * after it has been built.
 */
package com.jaldaren.jinjihu.module.main.adapter.vlayout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.ResUtils
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.mode.javabean.FindContentData

/**
 * 生活区
 */
class ShengHuoQuAdapter(context: Context, datas: List<FindContentData>?) :
    SingAdapter<FindContentData>(context, datas) {
    /**
     * Three columns use a narrower 7.5dp gap; the padding matches the other grids (15dp sides,
     * 25dp bottom). Auto-expand is off, so a short last row is not stretched.
     */
    private val layoutHelper = GridLayoutHelper(3).apply {
        setBgColor(ResUtils.getColor(R.color.white))
        setPaddingLeft(DimensUtils.dip2px(15f))
        setPaddingRight(DimensUtils.dip2px(15f))
        setPaddingBottom(DimensUtils.dip2px(25f))
        setGap(DimensUtils.dip2px(7.5f))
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
    }

    override fun onItemClick(
        position: Int,
        parent: ViewGroup?,
        holder: View?,
        t: FindContentData,
        layoutPosition: Int
    ) {
        super.onItemClick(position, parent, holder, t, layoutPosition)
        // An item whose id is 0 gets only the base click handling and opens nothing.
        if (t.id != 0) {
            RouterJump.openJiedao(t.id)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.main_find_item_shenghuoqu
    }
}
