/*
 * Shows MeiJingListData images in a three-column grid inside a vlayout list, with the row layout
 * fixed in the SingAdapter constructor. init configures the grid helper once and attaches it as
 * this adapter's layout helper. Each cell binds only an image with corner radius 4, and a click
 * opens the detail page for the item's id.
 */
package com.jaldaren.jinjihu.module.main.adapter.other

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.other.DimensUtils
import com.jaldaren.jinjihu.common.mode.javabean.MeiJingListData
import com.jaldaren.jinjihu.common.utils.extend.loadCornerImage
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.R

class MeiJingMoreAdapter(context: Context, datas: List<MeiJingListData>?) : SingAdapter<MeiJingListData>(context, R.layout.main_meijing_item_more, datas) {

    private val gridHelper = GridLayoutHelper(3)

    init {
        gridHelper.apply {
            // The gap between cells and the left and right padding are all 15dp, converted to
            // pixels for the screen density.
            setGap(DimensUtils.dip2px(15f))
            setPaddingLeft(DimensUtils.dip2px(15f))
            setPaddingRight(DimensUtils.dip2px(15f))
        }
        setLayoutHelper(gridHelper)
    }

    override fun convert(holder: ViewHolder, t: MeiJingListData) {
        holder.getImageView(R.id.imageView).loadCornerImage(t.imageOne, 4f)
    }

    override fun onItemClick(viewType: Int, group: ViewGroup?, view: View?, data: MeiJingListData, position: Int) {
        super.onItemClick(viewType, group, view, data, position)
        RouterJump.openMeijingDetails(data.id)
    }

}
