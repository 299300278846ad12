/*
 * Fills the rows of a news list. convert gets a view holder and one NewsListData. It first sets up
 * the close button, then picks a bind method by the holder's view type number, and that method
 * writes titles, source/time text, images and backgrounds into the row's views. The bind methods
 * share the cornerRadius field and two lazily built gradient drawables; each drawable is built
 * once per instance and the same object is handed to every row that uses it. Summary rows ask the
 * owning adapter for the next row's view type, and the close button hands removal to the adapter's
 * itemHandler. The nested TagAdapter fills a row's tag strip and highlights tags that contain a
 * keyword.
 */
package com.jaldaren.jinjihu.module.main.adapter.newslist

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.CommonAdapter
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.DrawableUtils
import com.welranor.utils.ui.ResUtils
import com.welranor.utils.ui.extend.getOriginalBottomMargin
import com.welranor.utils.ui.extend.setMargins
import com.welranor.utils.ui.extend.setVisibility
import com.bumptech.glide.request.RequestOptions
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.common.utils.extend.initSearchTagStyle
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.common.utils.extend.roundedCornersTransform
import com.jaldaren.jinjihu.common.utils.extend.setVideoMask
import com.jaldaren.jinjihu.module.main.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Keeps the owning adapter so rows can read its isDeletable flag, call its itemHandler and look up
 * neighbouring view types.
 */
class CommonNewsListConvert(val adapter: CommonNewsListAdapter) {

    /**
     * Passed unconverted to loadImage and createRoundDrawable by most rows. bindButtonItem doubles
     * it (4F to 8F), and bindRootImageItem halves it (to 2F).
     */
    private var cornerRadius = 4F

    /**
     * 专题的类型
     */
    val ztDrawable by lazy {
        // Built on first use. setCornerRadii takes x,y pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so this array rounds only the top-left and bottom-right
        // corners.
        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xfff54343.toInt(), 0xffff6a6a.toInt())).also {
            // This local shadows the cornerRadius field: 4 dp is converted to pixels here, while
            // the field stays 4F.
            val cornerRadius = DimensUtils.dip2px(4F).toFloat()
            it.setCornerRadii(floatArrayOf(cornerRadius, cornerRadius, 0F, 0F, cornerRadius, cornerRadius, 0F, 0F))
        }
    }

    /**
     * Gradient runs from transparent at the top, through a middle stop, to opaque black at the
     * bottom, and is built once on first access.
     */
    val imageCountDrawable by lazy {
        val cornerRadius = DimensUtils.dip2px(6F).toFloat()
        GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(0, 0x90000000.toInt(), 0xff000000.toInt())
        ).also {
            // The first two pairs (top-left, top-right) are zero, so only the bottom corners are
            // rounded, by 6 dp converted to pixels.
            it.setCornerRadii(floatArrayOf(0F, 0F, 0F, 0F, cornerRadius, cornerRadius, cornerRadius, cornerRadius))
        }
    }

    /**
     * 普通item
     */
    private fun bindNormalItem(holder: ViewHolder, data: NewsListData) {
        // Title turns gray_99 once isNewsRead is set and black_33 otherwise. Most row types repeat
        // this rule, so a recycled holder always gets its colour reset.
        val imageView = holder.getImageView(R.id.imageView)
        imageView.loadImage(data.imageOne, cornerRadius)
        holder.setText(R.id.titleTv, data.hightTitle)
        // getSrcTime is called with 20 here and in most rows, with 15 in bindRootImageItem and
        // with no argument in bindVideoItem.
        holder.setText(R.id.subTitleTv, data.getSrcTime(20))
        holder.setTextColor(R.id.titleTv, if (data.isNewsRead) R.color.gray_99 else R.color.black_33)
    }


    /**
     * 视频item
     */
    private fun bindVideoItem(holder: ViewHolder, data: NewsListData) {
        val imageView = holder.getImageView(R.id.imageView)
        imageView.loadImage(data.imageOne, cornerRadius)
        holder.setText(R.id.titleTv, data.hightTitle)
        holder.setTextColor(R.id.titleTv, if (data.isNewsRead) R.color.gray_99 else R.color.black_33)
        holder.setText(R.id.otherInfoTv, data.getSrcTime())
        //专题
        holder.setVisible(R.id.ztFlag, data.haveZt())
        holder.setBackground(
            R.id.ztFlag,
            ztDrawable
        )
        //蒙层
        holder.getImageView(R.id.mengchengIv).setVideoMask(cornerRadius, isVideo = data.isVideo())
    }

    /**
     * 带标签的新闻列表
     */
    private fun bindTagItem(holder: ViewHolder, data: NewsListData) {
        val imageView = holder.getImageView(R.id.imageView)
        // Literal 4F equals the field's starting value but does not follow later changes to
        // cornerRadius.
        imageView.loadImage(data.imageOne, 4F)
        holder.setText(R.id.titleTv, data.hightTitle)
        holder.setText(R.id.srcInfoTv, data.newsSrc)
        //标签
        val flagRecyclerView = holder.getView<RecyclerView>(R.id.flagRecyclerView)
        // Each bind restyles the strip and builds a new TagAdapter; tags and keywords may be null,
        // which TagAdapter's nullable parameters accept.
        flagRecyclerView.initSearchTagStyle()
        flagRecyclerView.adapter = TagAdapter(
            holder.itemView.context,
            data.tags, data.keywords
        )
    }

    /**
     * 图片数量
     */
    private fun bindImageCountItem(holder: ViewHolder, data: NewsListData) {
        // Top margin is reapplied on each bind as 15 dp converted to pixels.
        holder.itemView.setMargins(top = DimensUtils.dip2px(15F))
        val imageView = holder.getImageView(R.id.imageView)
        imageView.loadImage(data.imageOne, 6F)
        holder.setText(R.id.titleTv, data.hightTitle)
        // Count is followed by the suffix, e.g. imgNums 3 gives "3张".
        holder.setText(R.id.numberTv, data.imgNums.toString() + "张")
        // Every row of this type shares the single imageCountDrawable instance as the title's
        // background.
        holder.setBackground(R.id.titleTv, imageCountDrawable)
    }

    /**
     * 三图
     */
    private fun bindThreeImagesItem(holder: ViewHolder, data: NewsListData) {
        holder.getImageView(R.id.imageView1).loadImage(
            data.imageOne,
            cornerRadius
        )
        holder.getImageView(R.id.imageView2).loadImage(
            data.imageTwo,
            cornerRadius
        )
        holder.getImageView(R.id.imageView3).loadImage(
            data.imageThree,
            cornerRadius
        )
        holder.setText(R.id.titleTv, data.hightTitle)
        holder.setTextColor(R.id.titleTv, if (data.isNewsRead) R.color.gray_99 else R.color.black_33)
        holder.setText(R.id.otherInfoTv, data.getSrcTime(20))
    }

    /**
     * 摘要
     */
    private fun bindSummaryItem(holder: ViewHolder, data: NewsListData) {
        holder.setText(R.id.titleTv, data.hightTitle)
        holder.setTextColor(R.id.titleTv, if (data.isNewsRead) R.color.gray_99 else R.color.black_33)
        holder.setText(R.id.subTitleTv, data.summary)
        // Text is written first, then subTitleTv is hidden when summary is null or empty.
        holder.setVisible(R.id.subTitleTv, data.summary.isNullOrEmpty().not())
        holder.setText(R.id.otherInfoTv, data.getSrcTime(20))
        holder.getView<View>(R.id.bgView).apply {
            // The next position's view type is compared with this row's: a run of consecutive
            // summary rows gets a bottom value of 0 between them, and only the last of the run
            // gets getOriginalBottomMargin(). The last row in the list looks up a position one past its own.
            if (adapter.getItemViewType(holder.itemPosition + 1) == holder.itemViewType) {
                setMargins(bottom = 0)
            } else {
                setMargins(bottom = getOriginalBottomMargin())
            }
        }
        // A fresh round white drawable is built on each bind with the unconverted field radius.
        holder.setBackground(
            R.id.bgView,
            DrawableUtils.createRoundDrawable(R.color.white, cornerRadius)
        )
    }

    /**
     * 专题
     */
    private fun bindZtItem(holder: ViewHolder, data: NewsListData) {
        holder.getImageView(R.id.imageView).loadImage(data.imageOne, cornerRadius)
        holder.setText(R.id.titleTv, data.hightTitle)
        holder.setTextColor(R.id.titleTv, if (data.isNewsRead) R.color.gray_99 else R.color.black_33)
        holder.setVisible(R.id.ztFlag, data.haveZt())
        holder.setBackground(
            R.id.ztFlag,
            ztDrawable
        )
    }

    /**
     * 三张图片，新闻列表展示(只要标题，时间以及图片)
     */
    private fun bindThreeImagesSimpleItem(holder: ViewHolder, data: NewsListData) {
        holder.getImageView(R.id.imageView1).loadImage(data.imageOne, cornerRadius = cornerRadius)
        holder.getImageView(R.id.imageView2).loadImage(data.imageTwo, cornerRadius = cornerRadius)
        holder.getImageView(R.id.imageView3).loadImage(data.imageThree, cornerRadius = cornerRadius)
        holder.setText(R.id.titleTv, data.hightTitle)
        holder.setTextColor(R.id.titleTv, if (data.isNewsRead) R.color.gray_99 else R.color.black_33)
        holder.setText(R.id.otherInfoTv, data.getSrcTime(20))
    }


    /**
     * 按钮
     */
    private fun bindButtonItem(holder: ViewHolder, data: NewsListData) {
        // Doubled radius: with the field at 4F the image gets 8F.
        holder.getImageView(R.id.imageView).loadImage(data.imageOne, cornerRadius * 2)
        // The wrapper pairs titleTv with a small rounded colorPrimary bar (radius 1.25f).
        val tvd = DrawableUtils.textViewDrawable(
            holder.getView<TextView>(R.id.titleTv),
            DrawableUtils.createRoundDrawable(R.color.colorPrimary, 1.25f)
        )
        // Location, a 2.5 dp width and a 16 dp height are given to the wrapper before set() is
        // called last.
        tvd.location(1)
        tvd.width(DimensUtils.dip2px(2.5f))
        tvd.height(DimensUtils.dip2px(16f))
        tvd.set()
        // Shadows the field: 4F doubled to 8F, then converted with dip2px to pixels for the
        // background corners.
        val cornerRadius = DimensUtils.dip2px(cornerRadius * 2F).toFloat()
        holder.setBackground(
            R.id.buttonBg,
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(0, 0xC0000000.toInt(), 0xff000000.toInt())
            ).also {
                // Same corner layout as imageCountDrawable: square top corners, rounded bottom
                // corners.
                it.setCornerRadii(floatArrayOf(0F, 0F, 0F, 0F, cornerRadius, cornerRadius, cornerRadius, cornerRadius))
            }
        )
        holder.setText(R.id.titleTv, data.hightTitle)
        holder.setText(R.id.otherInfoTv, data.getSrcTime(20))
    }

    /**
     * 带图根布局
     */
    private fun bindRootImageItem(holder: ViewHolder, data: NewsListData) {
        val imageView = holder.getImageView(R.id.imageView)
        // The image is shown only when imageOne has at least one character.
        val showImage = data.imageOne.length > 0
        imageView.setVisibility(showImage)
        if (showImage) {
            // Top-only rounded corners at half the field radius (2F for 4F), applied through
            // RequestOptions instead of the plain radius argument.
            imageView.loadImage(
                data.imageOne, requestOptions =
                RequestOptions().transform(imageView.roundedCornersTransform(cornerRadius / 2F, RoundedCornersTransformation.CornerType.TOP))
            )
            // rootView's background is set only in the branch where the image is shown.
            holder.setBackground(
                R.id.rootView,
                DrawableUtils.createRoundDrawable(R.color.white, cornerRadius / 2)
            )
        }
        holder.setText(R.id.titleTv, data.hightTitle)
        holder.setText(R.id.subTitleSubTv, data.summary)
        // subTitleSubTv is hidden when summary is empty.
        holder.setVisible(R.id.subTitleSubTv, data.summary.isNotEmpty())
        holder.setText(R.id.subTitleTv, data.getSrcTime(15))
        holder.setTextColor(R.id.titleTv, if (data.isNewsRead) R.color.gray_99 else R.color.black_33)
    }

    /**
     * bind 关闭按钮
     */
    private fun bindCloseButton(
        holder: ViewHolder,
        data: NewsListData
    ) {
        // The safe call skips layouts without a closeButton; visibility follows the adapter's
        // isDeletable.
        holder.getView<View>(R.id.closeButton)?.setVisibility(adapter.isDeletable)
        holder.getView<View>(R.id.closeButton)?.setOnClickListener {
            // The click removes the NewsListData bound at this point through the adapter's
            // itemHandler, with true as the second argument.
            adapter.itemHandler.removeItem(data, true)
        }
    }

    /**
     * Runs once per bound row. The view type numbers below must match the ones the adapter
     * assigns.
     */
    fun convert(holder: ViewHolder, t: NewsListData) {
        // The close button is handled before the type switch, so every row type gets it.
        bindCloseButton(holder, t)
        // Types without a branch, such as 6, fall into else and get only the close-button binding.
        when (holder.itemViewType) {
            //资讯普通item
            1 -> bindNormalItem(
                holder,
                t
            )
            //视频item
            2 -> bindVideoItem(
                holder,
                t
            )
            //三图
            3 -> bindThreeImagesItem(
                holder,
                t
            )
            //摘要
            4 -> bindSummaryItem(
                holder,
                t
            )
            //专题
            5 -> bindZtItem(
                holder,
                t
            )
            //三张图片，新闻列表展示(只要标题，时间以及图片)
            7 -> bindThreeImagesSimpleItem(
                holder,
                t
            )
            //按钮item
            8 -> bindButtonItem(
                holder,
                t
            )
            //带图根布局
            9 -> bindRootImageItem(
                holder,
                t
            )
            // Tag rows: a title, the newsSrc text and a strip of tags.
            20 -> bindTagItem(
                holder,
                t
            )
            // Image-count rows: a top margin, a 6F-radius image and an image count label.
            21 -> bindImageCountItem(
                holder,
                t
            )
            else -> {
            }
        }
    }


    /**
     * Inflates main_meijing_item_flag20 once per tag string; keywords are kept only to decide
     * which tags are highlighted.
     */
    class TagAdapter(context: Context, datas: List<String>?, private var keywords: List<String>?) :
        CommonAdapter<String>(context, R.layout.main_meijing_item_flag20, datas) {
        override fun convert(holder: ViewHolder, t: String) {
            val titleTv = holder.getView<TextView>(R.id.titleTv)
            holder.setText(R.id.titleTv, t)
            // Finds the first keyword that is a substring of the tag, e.g. tag "abcd" with
            // keywords ["x", "bc"] matches "bc". A null keywords list gives no match.
            val matchedKeyword = keywords?.firstOrNull {
                t.contains(it)
            }
            // Both branches set the background and the text colour, so a recycled tag view never
            // keeps the other style.
            if (matchedKeyword.isNullOrEmpty().not()) {
                titleTv.background = DrawableUtils.createRoundDrawable(R.color.color_ffecec, 10F)
                titleTv.setTextColor(ResUtils.getColor(R.color.colorPrimary))
            } else {
                titleTv.background = DrawableUtils.createRoundDrawable(R.color.gray_f2, 10F)
                titleTv.setTextColor(ResUtils.getColor(R.color.gray_99))
            }
        }
    }
}
