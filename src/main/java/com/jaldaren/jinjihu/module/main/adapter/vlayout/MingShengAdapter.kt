/*
 * Shows FindContentData as a two-column grid of images only, each rounded with an 8f radius, with
 * no title text. The mainTitle given at construction is not shown in the cells. A tap uses it as
 * the title of the details screen, together with the whole current list and the tapped position.
 * This lets the details screen know about every item in the section, not just the one that was
 * tapped.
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
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.libcore.javabean.KeyAndValus
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.mode.javabean.FindContentData

/**
 * 民生信息
 */
class MingShengAdapter(context: Context, datas: List<FindContentData>?, private var mainTitle: String) :
    SingAdapter<FindContentData>(context, datas) {
    /**
     * The bottom padding is 5dp here, against 25dp in the other grid sections, so the next section
     * follows more closely.
     */
    private val layoutHelper = GridLayoutHelper(2).apply {
        setBgColor(ResUtils.getColor(R.color.white))
        setPaddingLeft(DimensUtils.dip2px(15f))
        setPaddingRight(DimensUtils.dip2px(15f))
        setPaddingBottom(DimensUtils.dip2px(5f))
        setGap(DimensUtils.dip2px(10f))
        setAutoExpand(false)
    }

    init {
        setLayoutHelper(layoutHelper)
    }

    override fun convert(
        holder: ViewHolder,
        t: FindContentData
    ) {
        val imageView = holder.getImageView(R.id.imageView)
        // Only the image is bound, with an 8f corner radius. Any title in the data is ignored.
        imageView.loadImage(t.bgImg, 8f)
    }

    override fun onItemClick(
        position: Int,
        parent: ViewGroup?,
        holder: View?,
        t: FindContentData,
        layoutPosition: Int
    ) {
        // Base click handling runs first, then the navigation call that follows.
        super.onItemClick(position, parent, holder, t, layoutPosition)
        // Passes id 0 with the section's mainTitle, every item from getData() as id/title pairs, and
        // layoutPosition as the tapped index. If getData() is null, the list argument is null too.
        RouterJump.openFindDetails(0, mainTitle, getData()?.map { KeyAndValus(it.id, valus = it.title) }, layoutPosition)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_find_item_mingsheng
    }
}
