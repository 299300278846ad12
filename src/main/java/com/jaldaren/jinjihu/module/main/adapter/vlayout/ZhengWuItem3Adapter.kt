/*
 * Shows three image cards in one row, each with an image, a title and a subtitle, and each opening
 * its own entry when tapped. Every bind reads the adapter's whole data list instead of the bound
 * item, so the row always shows the first three entries.
 */
package com.jaldaren.jinjihu.module.main.adapter.vlayout

import android.content.Context

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.ui.ResUtils
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.mode.javabean.FindContentData

class ZhengWuItem3Adapter(context: Context, datas: List<FindContentData>?) : SingAdapter<FindContentData>(context, datas) {


    private val layoutHelper = SingleLayoutHelper().also {
        it.setBgColor(ResUtils.getColor(R.color.white))
        // Runs as part of construction, giving this adapter a white single-section layout.
        setLayoutHelper(it)
    }

    override fun getLayoutId() = R.layout.main_zhengwu_item3


    override fun convert(holder: ViewHolder, t: FindContentData) {
        // Slot 1 takes index 0, slot 2 takes index 2 and slot 3 takes index 1. With a list of only
        // two items, the third slot gets empty text and an empty image path, and tapping it does
        // nothing.
        val insModel = getData()?.getOrNull(0)
        val process = getData()?.getOrNull(2)
        val year = getData()?.getOrNull(1)

        holder.getImageView(R.id.image1View).loadImage(insModel?.bgImg ?: "")
        holder.getImageView(R.id.image2View).loadImage(process?.bgImg ?: "")
        holder.getImageView(R.id.image3View).loadImage(year?.bgImg ?: "")

        holder.setText(R.id.title1Tv, insModel?.title ?: "")
        holder.setText(R.id.title2Tv, process?.title ?: "")
        holder.setText(R.id.title3Tv, year?.title ?: "")

        holder.setText(R.id.titleSub1Tv, insModel?.subTitle ?: "")
        holder.setText(R.id.titleSub2Tv, process?.subTitle ?: "")
        holder.setText(R.id.titleSub3Tv, year?.subTitle ?: "")

        // Each listener captures the entry read during this bind, so a tap opens that entry's
        // jump.
        holder.setOnClickListener(R.id.group1) { insModel?.jump() }
        holder.setOnClickListener(R.id.group2) { process?.jump() }
        holder.setOnClickListener(R.id.group3) { year?.jump() }
    }

}
