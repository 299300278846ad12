package com.jaldaren.jinjihu.common.adapter.multiple

import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.jaldaren.jinjihu.common.adapter.MultipleAdapterHelp

class CommonMultipleAdapter(recyclerView: RecyclerView) : MultipleAdapterHelp(recyclerView.context, recyclerView), LifecycleObserver {
    /**
     * Passes the adapters to adapter.addSections in argument order. Returns this so calls can be chained.
     */
    fun addAdapters(vararg adapters: SingAdapter<*>): CommonMultipleAdapter {
        adapter.addSections(adapters.asList())
        return this
    }
}
