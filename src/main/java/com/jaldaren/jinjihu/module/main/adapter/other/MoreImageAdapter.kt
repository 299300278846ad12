/*
 * Lists news items as an image and a title. The row whose id equals selectedId is highlighted
 * through a two-color selector background. setSelectedId only stores the id, so a row shows the
 * change the next time it is bound.
 */
package com.jaldaren.jinjihu.module.main.adapter.other

import android.content.Context
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.CommonAdapter
import com.welranor.utils.ui.DrawableUtils
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.common.utils.extend.loadCornerImage
import com.jaldaren.jinjihu.module.main.R

class MoreImageAdapter(context: Context, datas: List<NewsListData>? = null) : CommonAdapter<NewsListData>(context, datas) {

    override fun getLayoutId(): Int {
        return R.layout.main_news_item_more_image
    }

    override fun convert(holder: ViewHolder, t: NewsListData) {
        // A new selector is built on every bind, and isSelected on the next line picks which of
        // its two colors shows.
        holder.itemView.background = DrawableUtils.createSelector(R.color.color_323232, R.color.color_292929)
        // With the default selectedId of -1, no row is highlighted unless an item has id -1.
        holder.itemView.isSelected = t.id == selectedId
        holder.getImageView(R.id.imageView).loadCornerImage(t.imageOne, 2f)
        holder.setText(R.id.titleTv, t.title)
    }

    /**
     * 选中的id
     */
    private var selectedId = -1

    /**
     * 设置选中的id
     */
    public fun setSelectedId(selectedId: Int) {
        this.selectedId = selectedId
    }
}
