/*
 * Shows one row per interest category: its name, plus a nested RecyclerView styled as a tag list
 * that holds the category's subcategories.
 */
package com.jaldaren.jinjihu.module.user.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.CommonAdapter
import com.jaldaren.jinjihu.common.utils.extend.initSearchTagStyle
import com.jaldaren.jinjihu.module.user.R
import com.jaldaren.jinjihu.module.user.mode.javabean.MySelectLikeData

class SelectLikeAdapter(context: Context) : CommonAdapter<MySelectLikeData>(context, R.layout.user_item_select_like_title, null) {

    override fun convert(holder: ViewHolder, data: MySelectLikeData) {
        holder.setText(R.id.titleTv, data.categoryName)
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        recyclerView.initSearchTagStyle()
        // A new tag adapter is built on every bind, so each recycled row shows the subcategories
        // of its current category.
        val adapter = SelectLikeTagAdapter(getContext(), data.subCategory)
        recyclerView.adapter = adapter
    }
}
