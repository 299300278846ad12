/*
 * Shows the sticky top section of a picture-details page from one MeituDetailsData object: the
 * title, a labelled source line and a nested list of tag chips. The data is wrapped in a
 * one-element list, so convert runs for that single item. For each bind, a new TagAdapter is built
 * over the item's tags, and each tag is drawn with a rounded tinted background.
 */
package com.jaldaren.jinjihu.module.main.adapter.header

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.CommonAdapter
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.ui.DrawableUtils
import com.jaldaren.jinjihu.common.mode.javabean.MeituDetailsData
import com.jaldaren.jinjihu.common.utils.extend.initSearchTagStyle
import com.jaldaren.jinjihu.module.main.R

class MeiJingDetailsHeaderAdapter(context: Context, data: MeituDetailsData) :
        SingAdapter<MeituDetailsData>(context, R.layout.main_meijing_item_header, listOf(data)) {
    /**
     * Set as the layout helper in init, so this section's one row pins to the top while the rest
     * of the page scrolls.
     */
    private val stickyHelper = StickyLayoutHelper()

    init {
        setLayoutHelper(stickyHelper)
    }

    override fun convert(holder: ViewHolder, t: MeituDetailsData) {
        holder.setText(R.id.titleTv, t.title)
        holder.setText(R.id.srcTv, "来源：${t.news_src}")
        (holder.getView(R.id.flagRecyclerView) as RecyclerView).run {
            // Applied to the inner list before its adapter is assigned, so the tag adapter
            // attaches to a list that is already styled.
            initSearchTagStyle()
            adapter = TagAdapter(this@MeiJingDetailsHeaderAdapter.context, t.tags)
        }
    }

    /**
     * Binds one tag string per row and gives each row a rounded background built in code.
     */
    class TagAdapter(context: Context, datas: List<String>?) :
            CommonAdapter<String>(context, R.layout.main_meijing_item_flag, datas) {
        override fun convert(holder: ViewHolder, t: String) {
          val titleTv = holder.getView(R.id.titleTv) as TextView
            holder.setText(R.id.titleTv, t)
            //设置背景
            titleTv.background=DrawableUtils.createRoundDrawable(R.color.color_ffecec,10f)
        }

    }

}
