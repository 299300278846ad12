/*
 * Shows the search page as stacked sections, one for search history and one for hot searches, each
 * a title row holding a nested tag list. showSearchResults clears the adapter and rebuilds the
 * sections. The inner adapters read the outer helper's click listener and view model through
 * getters when events fire, so a listener set after the sections exist still applies. The clear
 * action asks SearchViewModel to clear the history.
 */
package com.jaldaren.jinjihu.module.main.adapter.helper

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.CommonAdapter
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.ui.DrawableUtils
import com.jaldaren.jinjihu.common.adapter.MultipleAdapterHelp
import com.jaldaren.jinjihu.common.utils.extend.initSearchTagStyle
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.mode.javabean.SearchJiluData
import com.jaldaren.jinjihu.module.main.viewmodel.SearchViewModel

class SearchAdapterHelper(recyclerView: RecyclerView, private var searchViewModel: SearchViewModel) :
    MultipleAdapterHelp(recyclerView.context, recyclerView), LifecycleObserver {

    private var itemClickListener: ((SearchJiluData) -> Unit)? = null

    /**
     * 显示历史搜索和热点搜索
     */
    fun showSearchResults(lishi: List<SearchJiluData>, remen: List<SearchJiluData>) {
        // Resetting first makes each call replace the previous sections; an empty list skips its
        // section, so two empty lists leave the adapter empty.
        resetAdapter()
        if (lishi.isNotEmpty()) {
            adapter.addSection(SearchJiluAdapter(context, "历史搜索", lishi))
        }
        if (remen.isNotEmpty()) {
            // Hot searches pass showClean as false, which hides the clear button on that section.
            adapter.addSection(SearchJiluAdapter(context, "热点搜索", remen, false))
        }
    }

    /**
     * 搜索记录adapter
     */
    inner class SearchJiluAdapter(
        context: Context,
        title: String,
        contentData: List<SearchJiluData>,
        private var showClean: Boolean = true
    ) : SingAdapter<String>(context, R.layout.main_item_search_jilu_title, listOf(title)) {
        private val layoutHelper = SingleLayoutHelper()
        /**
         * One tag adapter is made per section and is reattached on every bind, so the tag data
         * stays fixed for the section's life.
         */
        private val tagAdapter = SearchTagAdapter(context, contentData)

        init {
            setLayoutHelper(layoutHelper)
            // The listener is looked up at click time; if none is set the click does nothing, and
            // the clicked item is cast to SearchJiluData.
            tagAdapter.setOnItemClickListener { _, _, _, data, _ ->
                getItemClickListener()?.invoke(data as SearchJiluData)
            }
        }

        override fun convert(holder: ViewHolder, t: String) {
            holder.run {
                setText(R.id.titleTv, t)
                setVisible(R.id.actionClear, showClean)
                // The click handler is attached even when the button is hidden.
                setOnClickListener(R.id.actionClear) {
                    getSearchViewModel().clearSearchHistory()
                }
                val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
                // The tag style is applied to the nested RecyclerView on each bind, before
                // tagAdapter is assigned.
                recyclerView.initSearchTagStyle()
                recyclerView.apply {
                    adapter = tagAdapter
                }
            }
        }
    }

    /**
     * 搜索记录标签adapter
     */
    inner class SearchTagAdapter(context: Context, datas: List<SearchJiluData>?) :
        CommonAdapter<SearchJiluData>(context, R.layout.main_item_search_jilu, datas) {
        override fun convert(holder: ViewHolder, t: SearchJiluData) {
            holder.run {
                setText(R.id.textView, t.keywords)
                setBackground(R.id.textView, DrawableUtils.createRoundDrawable(R.color.gray_f2, 2f))
            }
        }
    }

    fun getItemClickListener(): ((SearchJiluData) -> Unit)? {
        return itemClickListener
    }

    fun getSearchViewModel(): SearchViewModel {
        return searchViewModel
    }

    /**
     * Passing null turns tag clicks into no-ops.
     */
    fun setItemClickListener(listener: ((SearchJiluData) -> Unit)?) {
        itemClickListener = listener
    }
}
