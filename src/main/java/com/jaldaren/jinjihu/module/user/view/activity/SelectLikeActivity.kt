/*
 * Shows a list of categories, each with subcategories the user can mark as followed, and saves the
 * chosen subcategory ids. Data comes from the view model's likeData LiveData into the adapter. The
 * confirm button reads the followed flags back from the adapter and passes the ids to saveLikes.
 * Both retry paths reload through loadLikeList, and the result arrives through the same observer.
 * While isLikeFirst is true, the back key does nothing, so the user leaves only through the two
 * buttons.
 */
package com.jaldaren.jinjihu.module.user.view.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.BaseMvvmActivity
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.user.R
import com.jaldaren.jinjihu.module.user.adapter.SelectLikeAdapter
import com.jaldaren.jinjihu.module.user.viewmodel.SelectLikeViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.user_activity_select_like.*

@Route(path = "/user/activity/selectlike")
@IViewModel(SelectLikeViewModel::class)
class SelectLikeActivity : BaseMvvmActivity<SelectLikeViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.user_activity_select_like
    }

    // Built lazily with this activity on first access, then shared by the observer and setupViews.
    val adapter: SelectLikeAdapter by lazy { SelectLikeAdapter(this) }

    override fun initData() {
        super.initData()
        // Each emission replaces the whole adapter list and redraws it; if the new list is empty,
        // showEmpty switches to the empty state, whose retry reloads.
        getViewModel().likeData.observe(this) {
            adapter.data = it
            adapter.notifyDataSetChanged()
            if (adapter.isEmpty()) {
                showEmpty()
            }
        }
    }

    override fun setupViews() {
        // Both labels lead to finishLikeSelect: "跳过" is shown on the first visit, "取消" otherwise.
        actionJump.text = if (getViewModel().isLikeFirst()) "跳过" else "取消"
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        actionOk.setOnClickListener {
            // Runs only once likeData holds a value, but reads the followed flags from
            // adapter.data. Null categories are skipped; for example, subcategories A (followed),
            // B (not) and C (followed) give [A, C]. An empty list is still saved.
            getViewModel().likeData.value?.also {
                val list = mutableListOf<String>()
                adapter.data?.forEach {
                    it?.subCategory?.forEach {
                        if (it.whetherFollow) {
                            list.add(it.categoryId)
                        }
                    }
                }
                getViewModel().saveLikes(list)
            }
        }
        actionJump.setOnClickListener { getViewModel().finishLikeSelect() }
    }

    override fun refreshAdapter() {
        adapter.refresh(true)
    }

    override fun onEmptyRetry(data: ContextData?) {
        super.onEmptyRetry(data)
        getViewModel().loadLikeList()
    }

    override fun onErrorRetry(data: ContextData?) {
        super.onErrorRetry(data)
        getViewModel().loadLikeList()
    }

    override fun onBackPressed() {
        //不是第一次进入就要执行默认返回，是第一次进入就不要返回
        if (!getViewModel().isLikeFirst()) {
            // Reached only when isLikeFirst is false.
            super.onBackPressed()
        }
    }
}
