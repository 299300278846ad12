package com.jaldaren.jinjihu.module.main.adapter.other

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.DrawableUtils
import com.welranor.utils.ui.extend.i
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
        V(layoutHelper)
    }

    override fun E(): Int {
        return R.layout.main_item_zhengwu_list
    }

    override fun u(holder: ViewHolder, item: NewsListData) {
        holder.m(R.id.titleTv, item.title)
        // The source text goes through getSrcMax(20) before display.
        holder.m(R.id.srcInfoTv, item.getSrcMax(20))
        holder.m(R.id.timeTv, item.pubTime)
        holder.o(R.id.srcInfoTv, isShowSrc)
        // The value passed to i on timeTv follows isShowSrc: 10 when the source shows and 0 when
        // it is hidden.
        holder.e<View>(R.id.timeTv).i(DimensUtils.a(if (isShowSrc) 10f else 0f))
        holder.h(R.id.srcInfoTv, DrawableUtils.d(R.color.color_f3f3f3, 20f))
    }

    override fun g(viewType: Int, parent: ViewGroup?, view: View?, item: NewsListData?, position: Int) {
        super.g(viewType, parent, view, item, position)
        // item may be null here, and a null item does nothing after super.
        item?.jump()
    }
}
