/*
 * Header for a video details screen. bindData fills the inflated layout from a NewsMainData, and
 * the actionGz button toggles following of the item's newsType category through ApiCommon. A
 * successful toggle flips the local follow flag, restyles the button, broadcasts the new state
 * with the item id on the COLLECT event bus channel and plays a shake animation. A failed toggle
 * shows a toast.
 */
package com.jaldaren.jinjihu.module.main.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welranor.livedatabus.EventBus
import com.welranor.utils.animator.AnimUtils
import com.welranor.utils.ui.DrawableUtils
import com.welranor.utils.ui.ResUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.jaldaren.jinjihu.common.mode.ApiCommon
import com.jaldaren.jinjihu.common.mode.javabean.NewsMainData
import com.jaldaren.jinjihu.common.utils.extend.formatCount
import com.jaldaren.jinjihu.common.utils.extend.loadImg
import com.jaldaren.jinjihu.libcore.utils.extend.toast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.R

class DetailsVideoHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * bindData sets this; while it is null the follow button does nothing.
     */
    var data: NewsMainData? = null

    init {
        initView(context)
    }


    private fun initView(context: Context) {
        inflate(context, R.layout.main_view_new_details_video_header, this)
        setBackgroundColor(ResUtils.getColor(R.color.white))
        findViewById<TextView>(R.id.actionGz).setOnClickListener {
            if (data != null) {
                // Requests the opposite of the current follow state for the item's category, with
                // the progress dialog turned off.
                ApiCommon.get().followNewsCategory(
                    HttpCallbackHandle.get(context).apply { withDialogEnabled(false) },
                    !data!!.isFollw(), data!!.newsType
                ) {
                    if (it.isSucceed) {
                        // data is read again when the callback runs, so if bindData swapped the
                        // item during the request, the toggle applies to the newer item.
                        data?.also {
                            it.changFollw()
                            updateFollowButton()
                            EventBus.get("COLLECT").post(it.isFollw() to it.id)
                            AnimUtils
                                .scaleShake(findViewById<TextView>(R.id.actionGz), 0.85f, 6f)
                                .start()
                        }
                    } else {
                        it.toast()
                    }
                }
            }
        }
    }

    /**
     * Followed items get a gray rounded background and the 已关注 label; unfollowed or unbound ones
     * get the primary color and 关注.
     */
    fun updateFollowButton() {
        findViewById<TextView>(R.id.actionGz).background =
            DrawableUtils.createRoundDrawable(
                if (data?.isFollw() == true) R.color.gray_99 else R.color.colorPrimary,
                20f
            )
        findViewById<TextView>(R.id.actionGz).text =
            if (data?.isFollw() == true) "已关注" else "关注"
    }

    fun bindData(data: NewsMainData) {
        this.data = data
        findViewById<RoundedImageView>(R.id.headerImg).loadImg(
            data.srcHead,
            R.color.color_f6f5f5
        )
        findViewById<TextView>(R.id.titleTv).text = data.newsSrc
        updateFollowButton()
        findViewById<TextView>(R.id.contentTv).text = data.title
        // Joins the formatted view count, the 次播放 suffix, three spaces and pubTime into one line.
        findViewById<TextView>(R.id.otherInfoTv).text =
            data.viewNums.formatCount() + "次播放   " + data.pubTime
        findViewById<TextView>(R.id.hotTv).text = data.zanNums.formatCount()
        DrawableUtils.textViewDrawable(findViewById<TextView>(R.id.hotTv), R.mipmap.main_news_details_hot)
            .apply {
                size(16)
                location(1)
                set()
            }
    }

}
