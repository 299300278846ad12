/*
 * Renders subcategory tags that the user can toggle. Each tag's selected state and check icon
 * follow whetherFollow, and a tap flips that flag on the item and rebinds the row.
 */
package com.jaldaren.jinjihu.module.user.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.CommonAdapter
import com.welranor.utils.ui.DrawableUtils
import com.jaldaren.jinjihu.module.user.R
import com.jaldaren.jinjihu.module.user.mode.javabean.MySelectLikeData

class SelectLikeTagAdapter(context: Context, datas: List<MySelectLikeData.SubCategory>?) : CommonAdapter<MySelectLikeData.SubCategory>(context
    , R.layout.user_item_select_like, datas) {
    override fun convert(holder: ViewHolder, datas: MySelectLikeData.SubCategory) {
        val titleTv = holder.getView<TextView>(R.id.titleTv)
        holder.setText(R.id.titleTv, datas.categoryName)
        // The selector switches between the white stroked drawable and the tinted primary-stroke
        // drawable, and the text colour switches from gray to primary, both driven by isSelected
        // set below.
        titleTv.background = DrawableUtils.createSelector(DrawableUtils.createStrokeDrawable(R.color.white, R.color.black_55, 2f, 0.5f),
            DrawableUtils.createStrokeDrawable(R.color.color_fff2f2, R.color.colorPrimary, 2f, 1f))
        titleTv.setTextColor(DrawableUtils.createColorStateList(R.color.gray_66, R.color.colorPrimary))
        holder.setVisible(R.id.iconIv, datas.whetherFollow)
        titleTv.isSelected = datas.whetherFollow

    }

    override fun onItemClick(viewType: Int, group: ViewGroup?, view: View?, data:
    MySelectLikeData.SubCategory, position: Int) {
        super.onItemClick(viewType, group, view, data, position)
        // The flag changes on the shared data object, so whoever owns the subcategory list sees
        // the user's choice.
        data.whetherFollow = !data.whetherFollow
        notifyItemChanged(position)
    }
}
