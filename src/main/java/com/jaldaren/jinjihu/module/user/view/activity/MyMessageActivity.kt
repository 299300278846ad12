/*
 * Shows the user's message list, with paging driven by MyMessageViewModel. Refresh asks the view
 * model for a page with true and load-more with false. Every list that messageData emits is passed
 * to the adapter through addData, and an empty state is shown if the adapter then holds nothing.
 */
package com.jaldaren.jinjihu.module.user.view.activity

import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.IViewModel
import com.welranor.xrecycleview.SuperRecyclerView
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListActivity
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.user.R
import com.jaldaren.jinjihu.module.user.adapter.MyMessageAdapter
import com.jaldaren.jinjihu.module.user.mode.javabean.MyMessageData
import com.jaldaren.jinjihu.module.user.viewmodel.MyMessageViewModel
import kotlinx.android.synthetic.main.user_activity_my_message.*

/**
 * 功能介绍：我的消息
 */
@Route(path = "/user/activity/mymessage")
@IViewModel(MyMessageViewModel::class)
class MyMessageActivity : BaseSuperListActivity<MyMessageViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.user_activity_my_message
    }

    override fun setupViews() {
        toolBar.setBack(this)
        toolBar.setTitle("消息通知")
    }

    // The observer is tied to this activity's lifecycle and is registered only after the base
    // class's initData() has run.
    override fun initData() {
        super.initData()
        // Every emission passes the whole list to the adapter and redraws it. showEmpty() runs
        // only when isEmpty is true afterwards.
        getViewModel().messageData.observe(this, Observer<List<MyMessageData>> {
            adapter.addData(it)
            adapter.notifyDataSetChanged()
            if (adapter.isEmpty) {
                showEmpty()
            }
        })
    }

    // Gives the base list class the layout's recycleView to manage.
    override fun getSuperRecyclerView(): SuperRecyclerView {
        return recycleView
    }

    override fun onLoadMore() {
        getViewModel().loadMessagePage(false)
    }

    override fun onRefresh() {
        getViewModel().loadMessagePage(true)
    }

    // The adapter is created on first use and reused after that.
    override val adapter by lazy {
        MyMessageAdapter(this)
    }
}
