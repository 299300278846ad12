/*
 * Binds each NewsListData to a row in a single vertical column showing a rounded image, the title
 * and an image count. The title sits on one gradient background shared by all rows, which darkens
 * from transparent to black and rounds only its bottom corners, using the same corner value as the
 * image.
 */
package com.jaldaren.jinjihu.module.main.adapter.other

import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.other.DimensUtils
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.common.utils.extend.setImgUrl
import com.jaldaren.jinjihu.module.main.R

class TushuoListAdapter(context: Context, datas: List<NewsListData>?) : SingAdapter<NewsListData>(context, datas) {
    private val layoutHelper = LinearLayoutHelper()

    init {
        setLayoutHelper(layoutHelper)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_item_tushuo_news_list
    }

    override fun convert(holder: ViewHolder, item: NewsListData) {
        val imageView = holder.getImageView(R.id.imageView)
        imageView.setImgUrl(item.imageOne, cornerRadius)
        holder.setText(R.id.titleTv, item.title)
        // The count is imgNums with 张 appended, so 5 is shown as "5张".
        holder.setText(R.id.numberTv, "${item.imgNums}张")
        holder.setBackground(R.id.titleTv, backgroundDrawable)
    }

    /**
     * This value goes raw to setImgUrl, but it is passed through dip2px for the gradient's
     * corners.
     */
    val cornerRadius = 6f

    /**
     * Lazy, so it is built on first bind and the same Drawable instance is then set on every title
     * view.
     */
    val backgroundDrawable by lazy {
        val d = DimensUtils.dip2px(cornerRadius).toFloat()
        // Three stops from top to bottom: transparent, black at alpha 0x90, then opaque black.
        val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(android.graphics.Color.TRANSPARENT, 0x90000000.toInt(), 0xff000000.toInt()))
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners. Only the bottom pair is rounded, by d pixels.
        gd.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, d, d, d, d)
        gd
    }
}
