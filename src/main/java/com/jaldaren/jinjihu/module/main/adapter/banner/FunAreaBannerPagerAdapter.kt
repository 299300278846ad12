/*
 * Builds each page of a news banner carousel from a NewsListData item. It inflates the page
 * layout, loads imageOne with 4dp rounded corners and lays the title over a shared gradient.
 * Tapping the page calls data.jump().
 */
package com.jaldaren.jinjihu.module.main.adapter.banner

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.extend.getInflaterView
import com.welranor.xviewpager.listener.ViewPageHelperListener
import com.welranor.xviewpager.view.BannerViewPager
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.module.main.R

 open class FunAreaBannerPagerAdapter :ViewPageHelperListener<NewsListData>{
    val cornerRadius = 4f
    /**
     * This lazy drawable is one instance shared as the title background by every page this adapter
     * creates. It fades from transparent through 0x90 black to opaque black, top to bottom. Only
     * the bottom-right and bottom-left radii are set, so at density 2 the bottom corners get r =
     * 8px, matching the image's corners.
     */
    val drawable: GradientDrawable by lazy {
        val r = DimensUtils.dip2px(cornerRadius).toFloat()
        GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                0, 0x90000000.toInt(), 0xFF000000.toInt()
            )
        ).apply {
            cornerRadii = floatArrayOf(
                0f, 0f, 0f, 0f,
                r, r, r, r
            )
        }
    }

    override fun createView(
        context: Context,
        banner: BannerViewPager,
        data: NewsListData,
        position: Int
    ): View {
        return context.getInflaterView(R.layout.main_banner_item_fun_area).apply {
            // The image uses the same cornerRadius as the gradient, so the title band's bottom
            // corners line up with it.
            findViewById<ImageView>(R.id.imageView).loadImage(data.imageOne, cornerRadius = cornerRadius)
            findViewById<TextView>(R.id.titleTv).apply {
                background = drawable
                text = data.title
            }
            setOnClickListener {
                data.jump()
            }
        }
    }

}
