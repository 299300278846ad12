/*
 * Binds each message row, a single layout in a vlayout linear layout, to its type name, creation
 * time, content and type image.
 */
package com.jaldaren.jinjihu.module.user.adapter

import android.content.Context
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.module.user.R
import com.jaldaren.jinjihu.module.user.mode.javabean.MyMessageData

class MyMessageAdapter(context: Context, datas: List<MyMessageData>? = null) : SingAdapter<MyMessageData>(context, R.layout.user_item_my_message, datas) {
    private val layoutHelper = LinearLayoutHelper()

    init {
        setLayoutHelper(layoutHelper)
    }

    /**
     * Fields are copied directly as given; image loading is delegated to the shared loadImage
     * extension.
     */
    override fun convert(holder: ViewHolder, data: MyMessageData) {
        holder.setText(R.id.titleTv, data.typeName)
        holder.setText(R.id.timeTv, data.createdAt)
        holder.setText(R.id.contentTv, data.content)
        val imageView = holder.getImageView(R.id.imageView)
        imageView.loadImage(data.typeImg)
    }
}
