/*
 * Displays SubjectListData as a vertical list of white cards. Each card shows an image, title,
 * summary, time and up to two tag chips taken from the first two entries of tags. A tap opens the
 * subject details by id. The LinearLayoutHelper field carries the section styling and is
 * registered in init.
 */
package com.jaldaren.jinjihu.module.main.adapter.vlayout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.DrawableUtils
import com.welranor.utils.ui.ResUtils
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.mode.javabean.SubjectListData

/**
 * 专题
 */
class SubjectAdapter(context: Context, datas: List<SubjectListData>?) :
    SingAdapter<SubjectListData>(context, datas) {
    /**
     * The section has a white background, 15dp padding on the sides and 25dp below, and a 10dp
     * divider between cards.
     */
    private val layoutHelper = LinearLayoutHelper().apply {
        setBgColor(ResUtils.getColor(R.color.white))
        setPaddingLeft(DimensUtils.dip2px(15f))
        setPaddingRight(DimensUtils.dip2px(15f))
        setPaddingBottom(DimensUtils.dip2px(25f))
        setDividerHeight(DimensUtils.dip2px(10f))
    }

    init {
        setLayoutHelper(layoutHelper)
    }

    override fun convert(
        holder: ViewHolder,
        t: SubjectListData
    ) {
        // The card and the placeholder behind the image share a 4f radius, and the loaded image is
        // also rounded with 4f, so all the corners line up.
        holder.itemView.background = DrawableUtils.createRoundDrawable(R.color.white, 4f)
        // This grey background stays visible behind the image until loadImage draws over it.
        holder.setBackground(R.id.imageView, DrawableUtils.createRoundDrawable(R.color.color_f6f5f5, 4f))
        holder.getImageView(R.id.imageView).loadImage(t.bgImg, 4f)
        holder.setText(R.id.titleTv, t.title)
        holder.setText(R.id.subTitleView, t.summary)
        holder.setText(R.id.timeTv, t.time)


        holder.setBackground(R.id.srcFlagTv, DrawableUtils.createRoundDrawable(R.color.color_ffecec, 20f))
        // Visibility and text come from the same getOrNull lookup, which gives null when tags is
        // null or too short. For example, tags = ["A"] shows srcFlagTv with "A" and hides
        // ztFlagTv. Entries beyond the second are never shown.
        holder.setVisible(R.id.srcFlagTv, t.tags?.getOrNull(0) != null)
        // orEmpty sets "" when there is no tag, so a recycled view does not keep text from an
        // earlier card.
        holder.setText(R.id.srcFlagTv, t.tags?.getOrNull(0).orEmpty())

        holder.setBackground(R.id.ztFlagTv, DrawableUtils.createRoundDrawable(R.color.color_ffecec, 20f))
        holder.setVisible(R.id.ztFlagTv, t.tags?.getOrNull(1) != null)
        // The second chip follows the same rule, using index 1 instead of 0.
        holder.setText(R.id.ztFlagTv, t.tags?.getOrNull(1).orEmpty())
    }

    override fun onItemClick(
        position: Int,
        parent: ViewGroup?,
        holder: View?,
        t: SubjectListData,
        layoutPosition: Int
    ) {
        super.onItemClick(position, parent, holder, t, layoutPosition)
        // Only the id is passed; the title and tags are not sent to the details route.
        RouterJump.openSubjectDetails(t.id)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_find_item_subject
    }
}
