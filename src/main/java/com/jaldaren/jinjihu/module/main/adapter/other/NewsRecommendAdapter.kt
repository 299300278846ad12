/*
 * Binds recommended news as a vertical vlayout section that uses two row layouts. Type 2 shows an
 * image, title, time and an overlay; type 4 is a text row with a summary. getItemViewType maps
 * showType to a type, falling back to 2, and convert dispatches to the matching binder. addData
 * filters incoming items before they reach the base class, and clicks pass navigation to the
 * item's jump().
 */
package com.jaldaren.jinjihu.module.main.adapter.other

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.multiltem.MultipleSingAdapter
import com.welranor.utils.ui.extend.getOriginalBottomMargin
import com.welranor.utils.ui.extend.setMargins
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.common.utils.extend.loadRoundImage
import com.jaldaren.jinjihu.common.utils.extend.showMask
import com.jaldaren.jinjihu.module.main.R

class NewsRecommendAdapter(context: Context, datas: List<NewsListData>?) : MultipleSingAdapter<NewsListData>(context, datas) {

    private val linearHelper = LinearLayoutHelper()

    init {
        setLayoutHelper(linearHelper)
        addItemType(2, R.layout.main_item_news_type2)
        addItemType(4, R.layout.main_item_news_other_type4)
    }

    private fun bindType2(holder: ViewHolder, data: NewsListData) {
        // The flag and close views in the type-2 layout are hidden for every row in this adapter.
        holder.setVisible(R.id.ztFlag, false)
        holder.setVisible(R.id.closeButton, false)
        // The placeholder color shows until the image loads. The radius of 4 matches the overlay
        // set up below.
        holder.getImageView(R.id.imageView).loadRoundImage(data.imageOne, 4f, placeholderRes = R.color.color_f6f5f5)
        holder.setText(R.id.titleTv, data.title)
        holder.setText(R.id.otherInfoTv, data.getSrcTime())
        // The overlay gets the item's isVideo() result and the same radius as the image.
        holder.getImageView(R.id.mengchengIv).showMask(4f, isVideo = data.isVideo())
    }

    private fun bindType4(holder: ViewHolder, data: NewsListData) {
        holder.setText(R.id.titleTv, data.title)
        holder.setText(R.id.subTitleTv, data.summary)
        holder.setVisible(R.id.subTitleTv, !data.summary.isNullOrEmpty())
        // Here getSrcTime gets 20, while the type-2 row calls it with no argument.
        holder.setText(R.id.otherInfoTv, data.getSrcTime(20))

        // 下一条同类型时不留底部间距
        if (getItemViewType(holder.itemPosition + 1) == holder.itemViewType) {
            // Both branches set the margin because row views are reused. A view given 0 inside a
            // run of text rows must get its layout margin back when it is bound above a different
            // type.
            holder.getView<View>(R.id.bgView).setMargins(bottom = 0)
        } else {
            holder.getView<View>(R.id.bgView).setMargins(bottom = holder.getView<View>(R.id.bgView).getOriginalBottomMargin())
        }
    }

    override fun convert(holder: ViewHolder, t: NewsListData) {
        when (holder.itemViewType) {
            2 -> {
                bindType2(holder, t)
            }
            4 -> {  //纯文本
                bindType4(holder, t)
            }
        }
    }

    override fun getItemViewType(position: Int, data: NewsListData?): Int {
        // A null item and any showType other than 4 become type 2, so showType 1 or 3 is drawn as
        // an image row.
        return when (data?.showType) {
            2 -> 2
            4 -> 4
            else -> 2
        }
    }

    override fun onItemClick(viewType: Int, group: ViewGroup?, view: View?, data: NewsListData?, position: Int) {
        super.onItemClick(viewType, group, view, data, position)
        // A null item is ignored; otherwise the item decides the navigation.
        data?.jump()
    }

    /**
     * Items are dropped when getLayoutId returns -404 for their view type, before anything reaches the
     * base class. A null list stays null.
     */
    override fun addData(list: List<NewsListData>?, notify: Boolean) {
        // 去除没用的
        return super.addData(list?.filter { getLayoutId(getItemViewType(0, it)) != -404 }, notify)
    }
}
