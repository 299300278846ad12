/*
 * Shows the sticky banner for the policy-service page from one ZhengCeServiceData object, with its
 * title and a background image. Like the other header adapters, it wraps the single object in a
 * list and pins its row with a sticky layout helper registered in init.
 */
package com.jaldaren.jinjihu.module.main.adapter.header

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.mode.javabean.ZhengCeServiceData

/**
 * 功能介绍：政策服务头部
 */
class PolicyServiceHeaderAdapter(context: Context, data: ZhengCeServiceData) :
        SingAdapter<ZhengCeServiceData>(context, R.layout.main_zhengwu_item_zhengce_setvice_header, listOf(data)) {
    /**
     * Registered once in init, before any bind, so this single row stays pinned at the top.
     */
    private val stickyHelper = StickyLayoutHelper()

    init {
        setLayoutHelper(stickyHelper)
    }

    override fun convert(holder: ViewHolder, t: ZhengCeServiceData) {
        holder.getView<TextView>(R.id.titleTv).text = t.title
        // The image is loaded through the shared loadImage extension from the item's bgImg field.
        holder.getView<ImageView>(R.id.imageView).loadImage(t.bgImg)
    }

}
