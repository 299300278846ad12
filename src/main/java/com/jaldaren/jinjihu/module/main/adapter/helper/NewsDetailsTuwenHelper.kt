/*
 * Builds the picture-and-text news details screen by appending sections to the shared
 * multi-section adapter: a header, a web view for the body, a divider line and a recommendation
 * list. showDetails drives this, so it must run before shareText or webViewAdapter hold anything.
 * It keeps the main data for shareText and registers the web view section through
 * addLifecycleObserver. HeaderAdapter binds the title and two optional tags, while BottomAdapter
 * formats source, time and counts.
 */
package com.jaldaren.jinjihu.module.main.adapter.helper

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.ui.DrawableUtils
import com.jaldaren.jinjihu.common.adapter.LineAdapter
import com.jaldaren.jinjihu.common.adapter.MultipleAdapterHelp
import com.jaldaren.jinjihu.common.mode.javabean.NewsDetailsData
import com.jaldaren.jinjihu.common.mode.javabean.NewsMainData
import com.jaldaren.jinjihu.common.utils.extend.formatCountWithSuffix
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.common.utils.other.JjhUtils
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.other.NewsRecommendAdapter
import com.jaldaren.jinjihu.module.main.adapter.other.WebViewAdapter
import com.jaldaren.jinjihu.module.main.mode.javabean.FindContentData

/**
 * 描述：新闻详情 图文类型
 */
class NewsDetailsTuwenHelper(
    recyclerView: RecyclerView,
) : MultipleAdapterHelp(recyclerView.context, recyclerView) {
    /**
     * Null until showDetails runs; shareText then returns an empty string.
     */
    private var mainData: NewsMainData? = null
    /**
     * Assigned only in showDetails and read-only outside, so callers can reach the web view
     * section after the details load.
     */
    var webViewAdapter: WebViewAdapter? = null
        private set

    /**
     * Sections are appended without a reset, so each call adds four more after any already
     * present.
     */
    fun showDetails(data: NewsDetailsData) {
        mainData = data.data
        // Sets the list to 10% opacity as the sections are added; nothing in this method restores
        // it.
        recyclerView.alpha = 0.1f
        adapter.addSection(HeaderAdapter(context, data.data))
        webViewAdapter = WebViewAdapter(context, data.data).apply {
            // Inside apply, this is the new WebViewAdapter, so the section itself is what gets
            // registered.
            addLifecycleObserver(this)
        }
        adapter.addSection(webViewAdapter)
        //底部线
        adapter.addSection(LineAdapter(context))
        //推荐数据
        adapter.addSection(NewsRecommendAdapter(context, data.recommendList))
    }

    /**
     * Joins the title and the HTML-stripped content with a full-width period, e.g. title "A" and
     * content "<p>B</p>" give "A。B" if stripHtml removes the tags.
     */
    val shareText: String get() {
        return mainData?.let { "${it.title}。${JjhUtils.stripHtml(it.content)}" } ?: ""
    }

    /**
     * 新闻头部信息
     */
    class HeaderAdapter(context: Context, data: NewsMainData) : SingAdapter<NewsMainData>(context, listOf(data)) {
        /**
         * A SingleLayoutHelper lays out the single NewsMainData as one item.
         */
        private val layoutHelper = SingleLayoutHelper()

        init {
            setLayoutHelper(layoutHelper)
        }

        override fun getLayoutId() = R.layout.main_view_news_details_header

        override fun convert(holder: ViewHolder, t: NewsMainData) {
            holder.run {
                setText(R.id.titleTv, t.title)
                setBackground(R.id.srcFlagTv, DrawableUtils.createRoundDrawable(R.color.color_ffecec, 20f))
                setText(R.id.srcFlagTv, t.newsSrc)
                // The source tag is hidden when newsSrc is null or empty, yet its text, background
                // and click handler are still set.
                setVisible(R.id.srcFlagTv, !t.newsSrc.isNullOrEmpty())
                setOnClickListener(R.id.srcFlagTv) {
                    // The tag click builds FindContentData from newsType and the title and hands
                    // jump a block that opens the find-details route with that id and title.
                    FindContentData(id = t.newsType, title = t.title).jump {
                        RouterJump.jumpFindDetails(it.id, it.title)
                    }
                }

                setBackground(R.id.ztFlagTv, DrawableUtils.createRoundDrawable(R.color.color_ffecec, 20f))
                setText(R.id.ztFlagTv, t.ztInfo?.title)
                // The safe call makes a missing ztInfo count as empty, so the topic tag hides in
                // that case too.
                setVisible(R.id.ztFlagTv, !t.ztInfo?.title.isNullOrEmpty())
            }
        }
    }

    /**
     * 底部信息
     */
    class BottomAdapter protected constructor() : SingAdapter<NewsMainData>(null, null) {
        override fun getLayoutId() = R.layout.main_view_news_details_bottom

        override fun convert(holder: ViewHolder, t: NewsMainData) {
            holder.run {
                // Source and publish time are separated by three spaces.
                setText(R.id.srcInfoTv, "${t.newsSrc}   ${t.pubTime}")
                setText(R.id.numberTv, "${t.viewNums.formatCountWithSuffix()}次查看   ${t.collectionNums.formatCountWithSuffix()}次收藏")
                setText(R.id.hotTv, t.zanNums.formatCountWithSuffix())
                // Attaches the hot icon to the hot count text view, then applies size 16 and
                // location 1 before set() commits it.
                val tvd = DrawableUtils.textViewDrawable(getView<TextView>(R.id.hotTv), R.mipmap.main_news_details_hot)
                tvd.size(16)
                tvd.location(1)
                tvd.set()
            }
        }
    }
}
