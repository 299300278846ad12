/*
 * Binds NewsListData rows showing a title, a source label and a publish time in a single vertical
 * column. When isShowSrc is false, the source label is hidden and the time view's margin drops
 * from 10dp to 0, so the time is not offset by an empty gap. A row click is handled by the item's
 * own jump().
 */
package com.jaldaren.jinjihu.module.main.adapter.other

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.DrawableUtils
import com.welranor.utils.ui.extend.setMargins
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.module.main.R

class ZhengWuNewsListAdapter(
        context: Context,
        datas: List<NewsListData>?,
        /**
         * 是否显示来源
         */
        private val isShowSrc: Boolean = true) : SingAdapter<NewsListData>(context, datas) {
    private val layoutHelper = LinearLayoutHelper()

    init {
        setLayoutHelper(layoutHelper)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_item_zhengwu_list
    }

    override fun convert(holder: ViewHolder, item: NewsListData) {
        holder.setText(R.id.titleTv, item.title)
        holder.setText(R.id.srcInfoTv, item.getSrcMax(20))
        holder.setText(R.id.timeTv, item.pubTime)
        holder.setVisible(R.id.srcInfoTv, isShowSrc)
        // The margin is 10dp converted to pixels when the source is shown, else 0.
        holder.getView<View>(R.id.timeTv).setMargins(DimensUtils.dip2px(if (isShowSrc) 10f else 0f))
        // A new rounded background drawable with radius 20 is created on every bind.
        holder.setBackground(R.id.srcInfoTv, DrawableUtils.createRoundDrawable(R.color.color_f3f3f3, 20f))
    }

    override fun onItemClick(viewType: Int, parent: ViewGroup?, view: View?, item: NewsListData?, position: Int) {
        super.onItemClick(viewType, parent, view, item, position)
        // item is nullable here, so a click with no item does nothing beyond the base handling.
        item?.jump()
    }
}
