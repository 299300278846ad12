/*
 * Binds a list of NewsListData into one of three row layouts, chosen from each item's showType:
 * one image, three images, or text with a summary. getItemViewType picks the type, and init
 * registers a layout for each type it can return. convert first fills the title, time and count
 * line that all rows share, then hands off to one per-type binder. A row click passes navigation
 * to the item's own jump().
 */
package com.jaldaren.jinjihu.module.main.adapter.other

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.multiltem.MultiItemCommonAdapter
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.other.SpannableUtils
import com.welranor.utils.ui.extend.getOriginalBottomMargin
import com.welranor.utils.ui.extend.setMargins
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.common.utils.extend.loadRoundImage
import com.jaldaren.jinjihu.module.main.R

class JieDaoAdapter(context: Context, datas: List<NewsListData>?) : MultiItemCommonAdapter<NewsListData>(context, datas) {

    /**
     * Corner radius for loadRoundImage. The three-image row uses it as is (4) and the single-image
     * row doubles it (8).
     */
    private var cornerRadius = 4f
    override fun getLayoutId(): Int {
        return R.layout.main_item_news_jiedao
    }

    init {
        // Each value getItemViewType can return (1, 3 and 4) gets its layout here.
        addItemType(1, R.layout.main_item_jiedao_news_type1)
        addItemType(3, R.layout.main_item_jiedao_news_type3)
        addItemType(4, R.layout.main_item_jiedao_news_type4)
    }

    override fun convert(holder: ViewHolder, t: NewsListData) {
        holder.setText(R.id.titleTv, t.title)
        holder.setText(R.id.otherInfoTv, t.getSrcTime())
        // Builds one styled line: a 16dp view icon and imgNums, four spaces, then a 16dp hot icon
        // and zanNums. For example, imgNums 12 and zanNums 3 give "[icon] 12    [icon] 3".
        holder.setText(
            R.id.numberInfoTv, SpannableUtils.getBuilder("").apply {
                appendImage(R.mipmap.main_icon_look)
                setImageSize(DimensUtils.dip2px(16f), DimensUtils.dip2px(16f))
                append(" " + t.imgNums)
                append("    ")
                append("")
                appendImage(R.mipmap.main_icon_hot_gray)
                setImageSize(DimensUtils.dip2px(16f), DimensUtils.dip2px(16f))
                append(" " + t.zanNums)
            }.create()
        )
        // Only the type-4 text row adjusts its bottom margin; the image rows just load their
        // pictures.
        when (holder.itemViewType) {
            1 -> { // 一张图的
                bindOneImage(holder, t)
            }
            3 -> { //3图
                bindThreeImages(holder, t)
            }
            4 -> {  //纯文本
                bindSubtitleAndDivider(holder, t)
            }
        }
    }

    override fun getItemViewType(position: Int, data: NewsListData?): Int {
        // A null item or any unlisted showType falls back to 1, so showType 2 is drawn as a
        // single-image row.
        return when (data?.showType) {
            1 -> 1
            3 -> 3
            4 -> 4
            else -> 1
        }
    }

    private fun bindOneImage(holder: ViewHolder, data: NewsListData) {
        holder.getImageView(R.id.imageView).loadRoundImage(data.imageOne, cornerRadius * 2)
    }

    private fun bindThreeImages(holder: ViewHolder, data: NewsListData) {
        holder.getImageView(R.id.imageView1).loadRoundImage(data.imageOne, cornerRadius)
        holder.getImageView(R.id.imageView2).loadRoundImage(data.imageTwo, cornerRadius)
        holder.getImageView(R.id.imageView3).loadRoundImage(data.imageThree, cornerRadius)
    }

    private fun bindSubtitleAndDivider(holder: ViewHolder, data: NewsListData) {
        holder.setText(R.id.subTitleTv, data.summary)
        // The summary view is hidden when summary is null or empty, so text rows without one show
        // only the title and info.
        holder.setVisible(R.id.subTitleTv, !data.summary.isNullOrEmpty())

        // 下一条同类型时不留底部间距
        if (getItemViewType(holder.itemPosition + 1) == holder.itemViewType) {
            // Example: rows 5 and 6 are both type 4, so row 5 gets margin 0 and the two text rows
            // sit flush. Row 6 is followed by a type-1 row, so it gets back its layout's original
            // bottom margin.
            holder.getView<View>(R.id.bgView).setMargins(bottom = 0)
        } else {
            holder.getView<View>(R.id.bgView).setMargins(bottom = holder.getView<View>(R.id.bgView).getOriginalBottomMargin())
        }
    }

    override fun onItemClick(viewType: Int, group: ViewGroup?, view: View?, data: NewsListData?, position: Int) {
        super.onItemClick(viewType, group, view, data, position)
        // A null item is ignored; otherwise the item itself decides where to go.
        data?.jump()
    }

}
