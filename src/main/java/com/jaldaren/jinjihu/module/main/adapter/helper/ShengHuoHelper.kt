/*
 * Turns the life-service groups into sections, pairing a title without a line with a content
 * adapter chosen by showType.
 */
package com.jaldaren.jinjihu.module.main.adapter.helper

import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.LifecycleObserver
import com.jaldaren.jinjihu.common.adapter.MultipleAdapterHelp
import com.jaldaren.jinjihu.module.main.adapter.vlayout.MingShengAdapter
import com.jaldaren.jinjihu.module.main.adapter.vlayout.ShengHuoQuAdapter
import com.jaldaren.jinjihu.module.main.adapter.vlayout.TitleAdapter
import com.jaldaren.jinjihu.module.main.mode.javabean.ShengHuoData

class ShengHuoHelper(recyclerView: RecyclerView) : MultipleAdapterHelp(recyclerView.context, recyclerView),
    LifecycleObserver {
    /**
     * A null list adds nothing, showType values other than 1 and 2 are skipped, and sections
     * accumulate because the adapter is not reset.
     */
    fun showData(list: List<ShengHuoData>?) {
        list?.forEach { item ->
            when (item.showType) {
                1 -> {
                    adapter.addSection(TitleAdapter(context, item.name, showLine = false))
                    // Type 1 also passes the group name to MingShengAdapter.
                    adapter.addSection(MingShengAdapter(context, item.items, item.name))
                }
                2 -> {
                    adapter.addSection(TitleAdapter(context, item.name, showLine = false))
                    adapter.addSection(ShengHuoQuAdapter(context, item.items))
                }
            }
        }
    }
}
