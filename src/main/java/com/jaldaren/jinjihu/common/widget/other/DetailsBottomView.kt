/*
 * Bottom action bar for a news detail screen, with like, collect, share and text-size buttons.
 * Clicks do nothing until bindData supplies a NewsMainData. A successful like or collect response
 * flips the flag on that data and rebinds the view from it. It then posts a Pair of the new state
 * and the news id on an EventBus channel, and plays a shake animation when the state turned on.
 * The text-size button stays hidden until onTextSizeChang is assigned.
 */
package com.jaldaren.jinjihu.common.widget.other

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welranor.livedatabus.EventBus
import com.welranor.utils.animator.AnimUtils
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.DrawableUtils
import com.welranor.utils.ui.ResUtils
import com.welranor.utils.ui.extend.getInflaterView
import com.welranor.utils.ui.extend.setVisibility
import com.jaldaren.jinjihu.common.R
import com.jaldaren.jinjihu.common.dialog.ShareDialog
import com.jaldaren.jinjihu.common.dialog.WebTextSizeDialog
import com.jaldaren.jinjihu.common.mode.ApiCommon
import com.jaldaren.jinjihu.common.mode.javabean.NewsMainData
import com.jaldaren.jinjihu.common.utils.extend.formatCountWithSuffix
import com.jaldaren.jinjihu.libcore.utils.extend.toast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle

class DetailsBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var data: NewsMainData? = null
    private var textSizeChangListener: ((type: Int) -> Unit)? = null
    /**
     * Assigning a listener shows the text-size icon, and assigning null hides it again.
     */
    var onTextSizeChang: ((type: Int) -> Unit)?
        get() = textSizeChangListener
        set(value) {
            textSizeChangListener = value
            findViewById<View>(R.id.zitiIv).setVisibility(textSizeChangListener != null)
        }
    var blackMode = false

    /**
     * blackMode is declared above this block, so initView reads its initial false value during
     * construction. Setting it later does not redraw the icons or the title colour.
     */
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        context.getInflaterView(R.layout.common_view_details_bottom, this, true)
        // The selector swaps to the selected drawable when the view's isSelected is true, which
        // bindData sets from the like state.
        findViewById<ImageView>(R.id.zanIv).setImageDrawable(
            DrawableUtils.createSelector(
                if (blackMode) R.mipmap.icon_dianzhan_white else R.mipmap.icon_dianzhan_no, R.mipmap.icon_dianzhan_ok
            )
        )
        findViewById<ImageView>(R.id.collectIv).setImageDrawable(
            DrawableUtils.createSelector(
                if (blackMode) R.mipmap.icon_collect_white_no else R.mipmap.icon_collect_no, R.mipmap.icon_collect_ok
            )
        )
        findViewById<TextView>(R.id.titleTv).setTextColor(ResUtils.getColor(if (blackMode) R.color.white else R.color.gray_99))
        elevation = DimensUtils.dip2px(15f).toFloat()
        // Hidden by default; only the onTextSizeChang setter makes it visible.
        findViewById<View>(R.id.zitiIv).setVisibility(false)
        //赞
        findViewById<View>(R.id.zanIv).setOnClickListener {
            data?.let {
                // Requests the opposite of the current like state without a loading dialog. Local
                // state changes only after the server reports success.
                ApiCommon.get().likeNews(HttpCallbackHandle[context].apply { dialogEnabled(false) }, !it.isDianZan(), it.id) { res ->
                    if (res.isSucceed) {
                        // Reads data again rather than using the captured value, so the flip
                        // applies to whatever item is bound when the response arrives.
                        data?.let {
                            it.changDianZan()
                            bindData(it)
                            // The state is flipped before posting, so listeners on the channel
                            // receive the new value together with the id.
                            EventBus.get("DIANZHAN").post(
                                Pair(
                                    it.isDianZan(), it.id
                                )
                            )
                            if (it.isDianZan()) {
                                AnimUtils.scaleShake(findViewById<ImageView>(R.id.zanIv), 0.85f, 6f).start()
                            }
                        }
                    } else res.toast()
                }
            }
        }
        //收藏
        findViewById<View>(R.id.collectIv).setOnClickListener {
            data?.let {
                // The target collect state comes from the icon's selection, which bindData keeps
                // in step with isCollect.
                ApiCommon.get().collectNews(HttpCallbackHandle[context].apply { dialogEnabled(false) },
                    !findViewById<View>(R.id.collectIv).isSelected,
                    it.id) { res ->
                    if (res.isSucceed) {
                        data?.let {
                            it.changCollect()
                            bindData(it)
                            EventBus.get("COLLECT").post(
                                Pair(
                                    it.isCollect(), it.id
                                )
                            )
                            if (it.isCollect()) {
                                AnimUtils.scaleShake(findViewById<ImageView>(R.id.collectIv), 0.85f, 6f).start()
                            }
                        }
                    } else res.toast()
                }
            }
        }

        //分享
        findViewById<View>(R.id.shareIv).setOnClickListener {
            data?.let {
                // Unlike like and collect, this request shows a loading dialog. The share dialog
                // opens only if the server returns share data successfully.
                ApiCommon.get().fetchShareParams(
                    HttpCallbackHandle[context].apply { dialogEnabled(true) }, newsId = it.id, 1
                ) {
                    if (it.isSucceed) {
                        ShareDialog.show(context, it.data)
                    } else it.toast()
                }
            }
        }

        //字体改变
        findViewById<View>(R.id.zitiIv).setOnClickListener {
            WebTextSizeDialog(context).apply {
                // The listener is copied when the dialog is created, so a later change to
                // onTextSizeChang does not reach a dialog that is already open.
                sizeChangeListener = onTextSizeChang
            }.show()
        }
    }

    /**
     * Called by outside code, and also after each successful like or collect, to refresh the
     * icons, the title and the like count. The count is coloured with the primary colour only
     * while the item is liked.
     */
    fun bindData(data: NewsMainData) {
        this.data = data
        findViewById<View>(R.id.zanIv).isSelected = data.isDianZan()
        findViewById<View>(R.id.collectIv).isSelected = data.isCollect()
        findViewById<TextView>(R.id.titleTv).text = data.bottomTitle
        findViewById<TextView>(R.id.zanNumberTv).text = data.zanNums.formatCountWithSuffix()
        findViewById<TextView>(R.id.zanNumberTv).setTextColor(
            ResUtils.getColor(if (data.isDianZan()) R.color.colorPrimary else R.color.black_33)
        )
    }
}
