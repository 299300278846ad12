/*
 * A one-row vlayout section that draws a full-width gray divider heightDp tall. Its data list
 * holds a single empty string only so that the section has exactly one row; nothing is bound into
 * it.
 */
package com.jaldaren.jinjihu.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.ResUtils
import com.jaldaren.jinjihu.common.R

class LineAdapter(context: Context, private var heightDp: Float = 5f) :
        SingAdapter<String>(context, arrayListOf("")) {
    private val layoutHelper = SingleLayoutHelper()

    init {
        setLayoutHelper(layoutHelper)
    }

    override fun createItemView(parent: ViewGroup?, viewType: Int, position: Int): View {
        val view = View(getContext())
        // heightDp is run through DimensUtils.dip2px to give the pixel height. The width always
        // matches the parent.
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DimensUtils.dip2px(heightDp))
        view.setBackgroundColor(ResUtils.getColor(R.color.gray_f2))
        return view
    }

    override fun convert(holder: ViewHolder, t: String) {
        //分割线没有需要绑定的数据
    }

}
