/*
 * Connects a RecyclerView to a VirtualLayoutManager and a MultipleAdapter that holds section
 * adapters, and finds a Lifecycle that observers can join. The init blocks and property
 * initializers run in declaration order. First the lifecycle is taken from the context, or from
 * the activity ActivityUtils finds for it. Then the layout manager and adapter are built, and both
 * are set on the recycler view. Subclasses add sections through adapter, and resetAdapter drops
 * them again.
 */
package com.jaldaren.jinjihu.common.adapter

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.welranor.adapter.recyclerview.vlayout.MultipleAdapter
import com.welranor.utils.main.ActivityUtils

open class MultipleAdapterHelp @JvmOverloads constructor(context: Context, protected val recyclerView: RecyclerView, hasConsistItemType: Boolean = true) : LifecycleObserver {
    /**
     * 当前context
     */
    val context: Context = context
    /**
     * 生命周期管理
     */
    private var lifecycle: Lifecycle? = null

    init {
        //通过context获取 lifecycle
        if (context is LifecycleOwner) {
            lifecycle = context.lifecycle
        } else {
            val activity = ActivityUtils.getActivity(context)
            if (activity is LifecycleOwner) {
                lifecycle = activity.lifecycle
            }
        }
    }

    val layoutManager = VirtualLayoutManager(context)
    val adapter = MultipleAdapter(layoutManager, hasConsistItemType)
    val multipleAdapter get() = adapter

    /**
     * This block must stay below layoutManager and adapter, because property initializers run in
     * textual order and both must exist before they are set here.
     */
    init {
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
    }

    /**
     * 添加自己的生命周期管理
     */
    fun addLifecycleObserver(observer: LifecycleObserver?) {
        if (observer != null && lifecycle != null)
            lifecycle!!.addObserver(observer)
    }


    /**
     * 重新设置到适配器
     */
    fun resetAdapter() {
        adapter.clearSections()
        // Setting the adapter again after clearing makes the RecyclerView rebind from the now
        // empty section list.
        recyclerView.setAdapter(adapter)
    }


    /**
     * This is true only when no section contributes an item, for example right after resetAdapter.
     */
    fun isEmpty(): Boolean = adapter.itemCount == 0
}
