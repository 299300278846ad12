/*
 * Renders FindContentData as a four-column grid of image-and-title cells. A tap first runs
 * SingAdapter's own click handling and then opens the find-details route with the item's id and
 * title. The grid helper is created as a field before init registers it with the adapter.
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
 * 热门
 */
class HotAdapter(context: Context, datas: List<FindContentData>?) :
    SingAdapter<FindContentData>(context, datas) {
    /**
     * Only horizontal padding is set here. Unlike the other grids there is no gap and no bottom
     * padding, so the cells and the next section sit flush against each other.
     */
    private val layoutHelper = GridLayoutHelper(4).apply {
        setBgColor(ResUtils.getColor(R.color.white))
        setPaddingLeft(DimensUtils.dip2px(15f))
        setPaddingRight(DimensUtils.dip2px(15f))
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
        // The base handling runs before navigation, so anything it does happens before the detail
        // route opens.
        super.onItemClick(position, parent, holder, t, layoutPosition)
        RouterJump.openFindDetails(t.id, t.title)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_find_item_grid
    }
}
