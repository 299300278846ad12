/*
 * Builds each page of the home banner from a NewsListData item. The image is drawn sharp over a
 * blurred copy of itself. The title gets a small accent bar and sits over a shared gradient. A
 * position counter such as "1/5" is shown, and tapping the page calls data.jump(). Both drawables
 * are lazy and shared by every page.
 */
package com.jaldaren.jinjihu.module.main.adapter.banner

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.other.SpannableUtils
import com.welranor.utils.ui.DrawableUtils
import com.welranor.utils.ui.extend.getInflaterView
import com.welranor.utils.ui.extend.setVisibility
import com.welranor.xviewpager.listener.ViewPageHelperListener
import com.welranor.xviewpager.view.BannerViewPager
import com.bumptech.glide.request.RequestOptions
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.common.widget.glide.AutoScaleTypeTransformation
import com.jaldaren.jinjihu.module.main.R
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * 轮播的样式
 */
open class HomeBannerPagerAdapter : ViewPageHelperListener<NewsListData> {
    val cornerRadius = 4f
    val drawable: GradientDrawable by lazy {
        // Corners here are double the base radius, so 8dp, to match the images below. The gradient
        // is darker than the fun-area one, rising to 0xC0 black in the middle.
        val r = DimensUtils.dip2px(cornerRadius * 2).toFloat()
        GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                0, 0xC0000000.toInt(), 0xFF000000.toInt()
            )
        ).apply {
            cornerRadii = floatArrayOf(
                0f, 0f, 0f, 0f,
                r, r, r, r
            )
        }
    }
    /**
     * This is the counter's background: translucent black, with only its bottom-right and
     * bottom-left corners rounded by 30dp.
     */
    val drawableNumber: GradientDrawable by lazy {
        val r = DimensUtils.dip2px(30f).toFloat()
        GradientDrawable().apply {
            setColor(0x60000000)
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
        return context.getInflaterView(R.layout.main_item_news_type8).apply {
            // The main image is rounded to 8dp through AutoScaleTypeTransformation rather than
            // through the cornerRadius argument.
            findViewById<ImageView>(R.id.imageView).loadImage(
                data.imageOne,
                requestOptions = RequestOptions().transform(
                    AutoScaleTypeTransformation(
                        radiusDp = cornerRadius * 2
                    )
                )
            )
            // The same image is loaded again with a blur into imageViewBg, as a backdrop behind
            // the sharp copy.
            findViewById<ImageView>(R.id.imageViewBg).loadImage(
                data.imageOne,
                cornerRadius = cornerRadius * 2,
                requestOptions = RequestOptions().transform(BlurTransformation(35, 1))
            )

            // This adds a rounded colorPrimary bar, 2.5dp wide and 16dp tall, to titleTv at the
            // place chosen by location(1).
            DrawableUtils.textViewDrawable(
                findViewById<TextView>(R.id.titleTv),
                DrawableUtils.createRoundDrawable(R.color.colorPrimary, 1.25f)
            ).apply {
                location(1)
                width(DimensUtils.dip2px(2.5f))
                height(DimensUtils.dip2px(16f))
                set()
            }
            findViewById<View>(R.id.buttonBg).apply {
                // The gradient sits on buttonBg, not on the title, so the title text is drawn over
                // it.
                background = drawable
            }
            findViewById<TextView>(R.id.titleTv).apply {
                text = data.title
            }
            findViewById<TextView>(R.id.otherInfoTv).apply {
                text = data.getSrcTime(12)
            }
            findViewById<TextView>(R.id.numberTv).apply {
                background = drawableNumber
                // The counter is hidden when the banner has only one item. For position 0 of 5 it
                // reads "1/5", with the "1" shown bold and 1.333 times larger and "/5" in the
                // normal style.
                setVisibility(banner.getItemCount() > 1)
                text = SpannableUtils.getBuilder("${position + 1}").apply {
                    setProportion(1.333f)
                    setBold()
                    append("/" + banner.getItemCount())
                }.create()
            }
            setOnClickListener {
                // Tapping anywhere on the page opens the item's target.
                data.jump()
            }
        }
    }

}
