/*
 * Builds the discovery page by turning each FindData group into one or more sections, appended in
 * list order to the shared multi-section adapter. Each group's showType picks the layout. Type 1
 * is a clickable title plus hot items, type 2 is a title plus service items, type 3 is a clickable
 * title alone, and type 4 is a title plus public items. Click handlers capture their own group, so
 * each opens or toasts with that group's name or errMsg. A local flag tracks whether the current
 * group is the first one, so only that group's hot title is built differently.
 */
package com.jaldaren.jinjihu.module.main.adapter.helper

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView

import com.welranor.adapter.recyclerview.click.OnItemClickListener
import com.welranor.utils.ui.SuperToast
import com.jaldaren.jinjihu.common.adapter.MultipleAdapterHelp
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.adapter.vlayout.GonggongAdapter
import com.jaldaren.jinjihu.module.main.adapter.vlayout.HotAdapter
import com.jaldaren.jinjihu.module.main.adapter.vlayout.ServiceAdapter
import com.jaldaren.jinjihu.module.main.adapter.vlayout.TitleAdapter
import com.jaldaren.jinjihu.module.main.mode.javabean.FindData

class FindAdapterHelper(recyclerView: RecyclerView) : MultipleAdapterHelp(recyclerView.context, recyclerView), LifecycleObserver {



    /**
     * Appends sections for every group. It clears nothing added earlier, so each call adds to what
     * is already there. A null list adds nothing.
     */
    fun bindUi(data: FindData) {
        data.list?.run {
            // Cleared after every group, whatever its showType, so it is true only for the list's
            // first element. For example, with types [2, 1], the hot title gets true as its fourth
            // argument, because the first group was the service one.
            var isFirst = true
            forEach { item ->
                when (item.showType) {
                    1 -> {
                        // The fourth argument is false only when this hot group is the very first
                        // group.
                        val titleAdapter = TitleAdapter(context, item.name, item.isShowMore, !isFirst)
                        titleAdapter.setOnItemClickListener(object : OnItemClickListener<Any?> {
                            override fun onItemClick(
                                viewType: Int,
                                parent: ViewGroup,
                                view: View,
                                data: Any?,
                                position: Int
                            ) {
                                RouterJump.openHotAll(item.name)
                            }
                        })
                        // Title first, then its content section, so the heading sits above the
                        // items it names.
                        adapter.addSection(titleAdapter)
                        adapter.addSection(HotAdapter(context, item.items))
                    }
                    2 -> {
                        // This title has no click listener, so taps on it do nothing here. Only
                        // the service items react.
                        adapter.addSection(TitleAdapter(context, item.name, item.isShowMore))
                        val servaceAdapter = ServiceAdapter(context, item.items)
                        servaceAdapter.setOnItemClickListener(object : OnItemClickListener<Any?> {
                            override fun onItemClick(
                                viewType: Int,
                                parent: ViewGroup,
                                view: View,
                                data: Any?,
                                position: Int
                            ) {
                                // Taps on any service item show this group's errMsg rather than
                                // navigating.
                                SuperToast.showInfoMessage(item.errMsg)
                            }
                        })
                        adapter.addSection(servaceAdapter)
                    }
                    // This type adds a title only, with no content section beneath it.
                    3 -> {
                        val titleAdapter = TitleAdapter(context, item.name, item.isShowMore)
                        titleAdapter.setOnItemClickListener(object : OnItemClickListener<Any?> {
                            override fun onItemClick(
                                viewType: Int,
                                parent: ViewGroup,
                                view: View,
                                data: Any?,
                                position: Int
                            ) {
                                RouterJump.openSectionMore()
                            }
                        })
                        adapter.addSection(titleAdapter)
                    }
                    4 -> {
                        adapter.addSection(TitleAdapter(context, item.name, item.isShowMore))
                        val gonggongAdapter = GonggongAdapter(context, item.items)
                        gonggongAdapter.setOnItemClickListener(object : OnItemClickListener<Any?> {
                            override fun onItemClick(
                                viewType: Int,
                                parent: ViewGroup,
                                view: View,
                                data: Any?,
                                position: Int
                            ) {
                                // As with type 2, taps on public items only show the group's
                                // errMsg.
                                SuperToast.showInfoMessage(item.errMsg)
                            }
                        })
                        adapter.addSection(gonggongAdapter)
                    }

                }

                isFirst = false
            }
        }

    }

}
