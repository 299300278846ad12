/*
 * Shows a news list in which each item's showType picks one of the layouts registered in init.
 * Full binding is handed to a lazily made CommonNewsListConvert that is given this adapter.
 * Tapping an item records its position and calls the item's jump. On the next resume, that one row
 * is rebound with the "NewsRead" payload, which only recolours the title by isNewsRead. addData
 * drops items whose type has no layout before they reach the list.
 */
package com.jaldaren.jinjihu.module.main.adapter.newslist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.multiltem.MultipleSingAdapter
import com.welranor.utils.ui.ResUtils
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.module.main.R

class CommonNewsListAdapter(
    context: Context,
    datas: List<NewsListData>?,
    isDelete: Boolean = true,
) : MultipleSingAdapter<NewsListData>(context, datas) {


    /**
     * This is created on first bind and reuses this adapter, so it can read isDeletable.
     */
    val converter by lazy { CommonNewsListConvert(this) }
    /**
     * This exposes the constructor's isDelete flag as read-only.
     */
    val isDeletable: Boolean get() = deletable

    private var deletable = isDelete

    private val linearLayoutHelper = LinearLayoutHelper()

    init {
        helper = linearLayoutHelper
        addItemType(1, R.layout.main_item_news_type1)
        addItemType(2, R.layout.main_item_news_type2)
        addItemType(3, R.layout.main_item_news_type3)
        addItemType(4, R.layout.main_item_news_type4)
        addItemType(5, R.layout.main_item_news_type5)
        // Type 7 uses the type6 layout. No type 6 is registered.
        addItemType(7, R.layout.main_item_news_type6)
        addItemType(8, R.layout.main_item_news_type8)
        addItemType(9, R.layout.main_item_news_type9)
        addItemType(20, R.layout.main_item_news_type20)
        addItemType(21, R.layout.main_item_tushuo_news_list)
    }

    override fun convert(holder: ViewHolder, item: NewsListData) {
        converter.convert(holder, item)
    }

    private var lastClickedPosition = -1
    /**
     * The "NewsRead" payload skips the full convert and only sets the title colour: gray_99 when
     * read, black_33 otherwise. It returns true without calling super.
     */
    override fun convert(holder: ViewHolder, item: NewsListData, payloads: List<Any>?): Boolean {
        if (payloads != null && payloads.contains("NewsRead")) {
            val titleTv = holder.getView<TextView>(R.id.titleTv)
            titleTv?.setTextColor(ResUtils.getColor(if (item.isNewsRead) R.color.gray_99 else R.color.black_33))
            return true
        }
        return super.convert(holder, item, payloads)
    }

    override fun getItemViewType(position: Int, data: NewsListData?): Int {
        // Null data gives type 0, which has no registered layout.
        return data?.showType ?: 0
    }

    override fun onItemClick(
        viewType: Int,
        group: ViewGroup?,
        view: View?,
        data: NewsListData,
        position: Int,
    ) {
        super.onItemClick(viewType, group, view, data, position)
        // Only the last tapped position is remembered. Tapping again before a resume replaces it.
        lastClickedPosition = position
        data.jump()
    }

    /**
     * This runs only if the adapter is added as an observer to a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (lastClickedPosition != -1) {
            // The position is reset to -1 so later resumes do not rebind the same row again.
            notifyItemChanged(lastClickedPosition, "NewsRead")
            lastClickedPosition = -1
        }
    }

    /**
     * Entries whose getLayoutId(showType) is -404 are dropped before the list is passed on. A null list
     * stays null.
     */
    override fun addData(list: List<NewsListData>?, refresh: Boolean) {
        super.addData(list?.filter {
            getLayoutId(it.showType) != -404
        }, refresh)
    }
}
