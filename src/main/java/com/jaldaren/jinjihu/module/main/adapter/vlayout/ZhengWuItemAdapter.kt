/*
 * Lays out entries in a two-column grid on a white background. Each cell shows an image, a title
 * and a subtitle, and opens its entry when tapped. The padding, row gap and column count are fixed
 * on the GridLayoutHelper during construction, and convert reads that helper's spanCount to decide
 * whether the divider shows.
 */
package com.jaldaren.jinjihu.module.main.adapter.vlayout

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.ResUtils
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.mode.javabean.FindContentData

class ZhengWuItemAdapter(context: Context, datas: List<FindContentData>?) : SingAdapter<FindContentData>(context, datas) {


    private val layoutHelper = GridLayoutHelper(2).also {
        it.setBgColor(ResUtils.getColor(R.color.white))
        // Dimensions are given in dp and converted with DimensUtils.dip2px, giving 15 above and
        // below the grid and 10 between rows.
        it.setPaddingTop(DimensUtils.dip2px(15f))
        it.setPaddingBottom(DimensUtils.dip2px(15f))
        it.setVGap(DimensUtils.dip2px(10f))
        // With auto-expand off, an odd item count such as 5 leaves the last item in a single
        // column instead of stretching it across the row.
        it.setAutoExpand(false)
        setLayoutHelper(it)
    }

    override fun getLayoutId() = R.layout.main_zhengwu_item


    /**
     * If layoutHelper.spanCount is 2, positions 0, 2 and 4 show lineView while 1, 3 and 5 hide it.
     */
    override fun convert(holder: ViewHolder, t: FindContentData) {
        holder.getImageView(R.id.imageView).loadImage(t.bgImg)
        holder.setText(R.id.titleTv, t.title)
        holder.setText(R.id.titleSubTv, t.subTitle)
        //每行的第一个显示分割线
        holder.setVisible(R.id.lineView, holder.itemPosition % layoutHelper.spanCount == 0)
    }

    override fun onItemClick(viewType: Int, parent: ViewGroup?, view: View?, data: FindContentData, position: Int) {
        // The superclass handler runs first, and then the tapped entry's own jump is invoked.
        super.onItemClick(viewType, parent, view, data, position)
        data.jump()
    }

}
