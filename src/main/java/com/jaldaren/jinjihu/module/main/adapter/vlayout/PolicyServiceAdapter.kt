/*
 * Lists ZhengCeServiceChildrenData rows vertically. The row layout id goes to the SingAdapter
 * constructor, so there is no getLayoutId override. Each row shows a title and a rounded dark
 * block, and a tap opens the next policy-service level with the row's id and title.
 */
package com.jaldaren.jinjihu.module.main.adapter.vlayout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.ui.DrawableUtils
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.mode.javabean.ZhengCeServiceChildrenData

/**
 * 政策服务二级界面
 */
class PolicyServiceAdapter(context: Context, datas: List<ZhengCeServiceChildrenData>?) :
    SingAdapter<ZhengCeServiceChildrenData>(context, R.layout.main_zhengwu_item_zhengce_setvice_erji, datas) {
    /**
     * A plain LinearLayoutHelper with no padding, background or divider.
     */
    private val layoutHelper = LinearLayoutHelper()

    init {
        setLayoutHelper(layoutHelper)
    }

    override fun convert(
        holder: ViewHolder,
        t: ZhengCeServiceChildrenData
    ) {
        holder.getView<TextView>(R.id.titleTv).text = t.title
        // Only a rounded drawable with a 5f radius is set as the view's background. No image is
        // loaded into it.
        holder.getView<ImageView>(R.id.imageView).background = DrawableUtils.createRoundDrawable(R.color.black_33, 5f)
        // lineView shows only on the final row. For example, with 3 items itemCount is 3, so only
        // itemPosition 2 matches and rows 0 and 1 hide it.
        holder.setVisible(R.id.lineView, holder.itemPosition == itemCount - 1)
    }

    override fun onItemClick(
        position: Int,
        parent: ViewGroup?,
        holder: View?,
        t: ZhengCeServiceChildrenData,
        layoutPosition: Int
    ) {
        super.onItemClick(position, parent, holder, t, layoutPosition)
        // Navigation uses the row's own id and title, not its position.
        RouterJump.openPolicyServiceNext(t.id, t.title)
    }

}
