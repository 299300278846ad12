/*
 * Shows a single info card made of a background image and a title. The layout comes from
 * getLayoutId, not the constructor, which passes only nulls.
 */
package com.jaldaren.jinjihu.module.main.adapter.helper

import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.mode.javabean.FindContentData

class InfoAdapter protected constructor() : SingAdapter<FindContentData>(null, null) {
    /**
     * Supplies the layout in place of the constructor argument, which is null here.
     */
    override fun getLayoutId(): Int {
        return R.layout.main_zhengwu_item_info
    }

    override fun convert(holder: ViewHolder, t: FindContentData) {
        holder.getImageView(R.id.imageView).loadImage(t.bgImg)
        holder.setText(R.id.titleTv, t.title)
    }

}
