/*
 * Turns a list of ShengHuoData into stacked sections on the inherited adapter, one block per
 * entry. Each block for showType 1 or 2 starts with a Title2Adapter showing the entry's name. Its
 * items follow in ZhengWuItem3Adapter for type 1 or ZhengWuItemAdapter for type 2, and a
 * RadiusAdapter closes the block.
 */
package com.jaldaren.jinjihu.module.main.adapter.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.jaldaren.jinjihu.common.adapter.MultipleAdapterHelp
import com.jaldaren.jinjihu.module.main.adapter.vlayout.RadiusAdapter
import com.jaldaren.jinjihu.module.main.adapter.vlayout.Title2Adapter
import com.jaldaren.jinjihu.module.main.adapter.vlayout.ZhengWuItem3Adapter
import com.jaldaren.jinjihu.module.main.adapter.vlayout.ZhengWuItemAdapter
import com.jaldaren.jinjihu.module.main.mode.javabean.ShengHuoData

/**
 * 政务的适配器
 */
class ZhengWuAdapterHelper(lifecycle: Lifecycle, recyclerView: RecyclerView) :
    MultipleAdapterHelp(recyclerView.context, recyclerView), LifecycleObserver {

    /**
     * Sections are appended in list order. Only showType 1 and 2 add anything; any other value
     * adds no rows. Type 2 ends with a RadiusAdapter that has showLine = true.
     */
    fun addSections(data: List<ShengHuoData>) {
        // Nothing here removes earlier sections, so each call appends further blocks after the
        // ones already added.
        data.forEach {
            when (it.showType) {
                1 -> {
                    adapter.addSection(Title2Adapter(context, it.name))
                    adapter.addSection(
                        ZhengWuItem3Adapter(
                            context,
                            it.items
                        )
                    )
                    // A type 1 block ends with RadiusAdapter's default arguments, while type 2
                    // passes showLine = true.
                    adapter.addSection(RadiusAdapter(context))
                }

                2 -> {
                    adapter.addSection(Title2Adapter(context, it.name))
                    adapter.addSection(
                        ZhengWuItemAdapter(
                            context,
                            it.items
                        )
                    )
                    adapter.addSection(
                        RadiusAdapter(
                            context,
                            showLine = true
                        )
                    )
                }
            }
        }
    }

}
