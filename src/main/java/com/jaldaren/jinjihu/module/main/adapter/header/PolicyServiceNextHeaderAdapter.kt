/*
 * Supplies the floating group titles for the second-level policy-service list. The adapter starts
 * with no data, marks rows as headers by the item's own flag, and binds only their title text.
 */
package com.jaldaren.jinjihu.module.main.adapter.header

import android.content.Context
import android.widget.TextView

import com.welranor.stickyrecyclerview.CommonHeaderAdapter
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.mode.javabean.ZhengCeServiceNextChildrenData

/**
 * 功能介绍：政策服务二级页面头部悬浮
 */
class PolicyServiceNextHeaderAdapter(context: Context) :
        CommonHeaderAdapter<ZhengCeServiceNextChildrenData>(context, R.layout.main_zhengwu_item_zhengce_setvice_next_header, null) {
    /**
     * Called for rows that isHeader reports true, and writes that row's headerTitle into the title
     * view.
     */
    override fun bindItem(holder: StickyViewHolder, t: ZhengCeServiceNextChildrenData) {
        holder.findView<TextView>(R.id.titleTv).text = t.headerTitle
    }
    /**
     * Position is ignored, so whether a row is a header depends only on its isHeader field.
     */
    override fun isHeader(position: Int, data: ZhengCeServiceNextChildrenData): Boolean {
        return data.isHeader
    }
}
