/*
 * Binds LiveListData to live list rows: convert sizes each row from its cover ratio and fills in
 * the images, the title and the shared title gradient, while a tap runs the base click handling
 * and then LiveListData.jump.
 */
package com.jaldaren.jinjihu.module.live.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.CommonAdapter
import com.welranor.compatview.FrameScalLayout
import com.welranor.utils.other.DimensUtils
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.common.utils.extend.loadStatusImage
import com.jaldaren.jinjihu.module.live.R
import com.jaldaren.jinjihu.module.live.mode.javabean.LiveListData

/**
 *  直播列表适配器
 */
class LiveListAdapter(context: Context) : CommonAdapter<LiveListData>(context, null) {

    override fun getLayoutId(): Int {
        return R.layout.live_item_home_list
    }

    override fun convert(holder: ViewHolder, data: LiveListData) {
        (holder.itemView as FrameScalLayout).setRatio(1F / data.coverImgSize)
        holder.getImageView(R.id.imageView).loadImage(data.coverImg)
        holder.getImageView(R.id.statusImg).loadStatusImage(data.liveIcon)
        holder.setText(R.id.titleTv, data.liveTitle)
        holder.setBackground(R.id.titleBgView, titleDrawable)
    }

    override fun onItemClick(viewType: Int, parent: ViewGroup?, view: View?, data: LiveListData, position: Int) {
        super.onItemClick(viewType, parent, view, data, position)
        data.jump()
    }

    /**
     * Built on first use, after which the same instance is set on every row's title background;
     * the corner radius is 4dp converted to pixels.
     */
    val titleDrawable: GradientDrawable by lazy {
        val d = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(0, 0x88000000.toInt(), 0xaa000000.toInt()))
        d.setCornerRadius(DimensUtils.dip2px(4F).toFloat())
        d
    }
}
