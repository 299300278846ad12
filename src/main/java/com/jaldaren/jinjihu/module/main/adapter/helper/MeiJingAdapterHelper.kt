/*
 * Builds the picture-details page by appending a sticky details header and then, when there are
 * recommendations, a section title followed by the recommended items.
 */
package com.jaldaren.jinjihu.module.main.adapter.helper

import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView

import com.jaldaren.jinjihu.common.adapter.MultipleAdapterHelp
import com.jaldaren.jinjihu.common.mode.javabean.MeituDetailsResult
import com.jaldaren.jinjihu.module.main.adapter.header.MeiJingDetailsHeaderAdapter
import com.jaldaren.jinjihu.module.main.adapter.other.MeiJingMoreAdapter
import com.jaldaren.jinjihu.module.main.adapter.vlayout.TitleAdapter

class MeiJingAdapterHelper(recyclerView: RecyclerView) : MultipleAdapterHelp(recyclerView.context, recyclerView), LifecycleObserver {


    /**
     * A null result, null details or null recommendations each skip only their own part. Appended
     * sections stay in place across calls.
     */
    public fun bindUi(data: MeituDetailsResult?) {
        data?.data?.run {
            adapter.addSection(MeiJingDetailsHeaderAdapter(context, this))
        }
        data?.recommendList?.run {
       // The title is added only along with a non-empty list, so an empty list leaves no orphan
       // heading.
       if(!isNullOrEmpty()){
           // The title is drawn without a divider line, unlike TitleAdapter's other uses on this
           // page.
           adapter.addSection(TitleAdapter(context,"相关美图",showLine = false))
           adapter.addSection(MeiJingMoreAdapter(context,data.recommendList) )
       }
        }

    }
}
