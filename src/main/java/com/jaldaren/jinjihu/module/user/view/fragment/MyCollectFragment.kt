/*
 * Shows a paged list of either collected or history records, chosen by viewModel.isHistory(), with
 * long-press deletion of one record and an edit mode for multi-select deletion. Pages load through
 * viewModel.loadCollectPage and arrive through collectListData, which appends them to the adapter.
 * Deletions pass through a confirmation dialog to viewModel.cancelCollect, and the ids in
 * deleteResultData go to removeItems. On the collect list, removeItems is also driven by the
 * "COLLECT" event. The editMode flag shows the bottom bar, enables the delete button, blocks
 * long-press deletion and disables pull-to-refresh.
 */
package com.jaldaren.jinjihu.module.user.view.fragment

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.adapter.recyclerview.click.OnItemLongClickListener
import com.welranor.animcheckbox.AnimCheckBox
import com.welranor.core.mvvm.IViewModel
import com.welranor.livedatabus.EventBus
import com.welranor.loadswitch.ContextData
import com.welranor.utils.ui.SuperToast
import com.welranor.xrecycleview.SuperRecyclerView
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListFragment
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.user.R
import com.jaldaren.jinjihu.module.user.adapter.MyCollectAdapter
import com.jaldaren.jinjihu.module.user.mode.javabean.CollectData
import com.jaldaren.jinjihu.module.user.viewmodel.MyCollectViewModel
import kotlinx.android.synthetic.main.user_fragment_my_collect.*

/**
 * 我的收藏
 */
@IViewModel(MyCollectViewModel::class)
@Route(path = "/user/fragment/mycollect")
class MyCollectFragment : BaseSuperListFragment<MyCollectViewModel>() {

    /** 是否处于编辑模式（多选删除模式） */
    private var editMode: Boolean = false

    /** 列表 Adapter */
    override val adapter: MyCollectAdapter by lazy {
        // The adapter is built lazily on first access, so the fragment must have a context by then
        // or the !! throws.
        MyCollectAdapter(context!!, null).apply {
            // 区分历史记录 & 收藏列表
            setShowRecordTime(viewModel.isHistory())

            // 多选状态回调：更新全选按钮文案/状态
            setOnSelectAllListener { allSelected ->
                updateCheckBox(allSelected, true)
            }

            // 长按：进入删除流程
            setOnItemLongClickListener(OnItemLongClickListener<Any> { _, _, _, item, _ ->
                if (!this@MyCollectFragment.isEditMode() && item is CollectData) {
                    // Long press deletes only outside edit mode, and only after the dialog is
                    // confirmed.
                    launchDelete(listOf(item.collectionOrRecordId))
                }
                // Returns true whether or not a delete was launched, so every long press is
                // consumed.
                true
            })
        }
    }

    /**
     * 页面根布局资源
     */
    override fun getLayoutId(): Int {
        return R.layout.user_fragment_my_collect
    }

    /***************************  SuperRecyclerView 相关回调  *****************************/
    override fun getSuperRecyclerView(): SuperRecyclerView {
        // Throws if the layout view is not created yet.
        return recycleView!!
    }


    override fun onRefresh() {
        // Refresh, reload and empty clicks all pass true; only load-more passes false.
        viewModel.loadCollectPage(true)
    }

    override fun onLoadMore() {
        viewModel.loadCollectPage(false)
    }

    override fun onReloadClick(data: ContextData?) {
        viewModel.loadCollectPage(true)
    }

    override fun onEmptyClick(data: ContextData?) {
        viewModel.loadCollectPage(true)
    }

    /***************************  初始化 & 事件监听  *****************************/

    override fun initView() {
        // 按钮文案：历史 / 收藏
        if (viewModel.isHistory()) {
            actionOk.text = "取消历史"
        } else {
            actionOk.text = "取消收藏"
        }
        // 全选 / 反选 按钮
        animCheckBox.setOnCheckedChangeListener(object : AnimCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(checkBox: AnimCheckBox, isChecked: Boolean): Boolean {
                // Passes false because the checkbox has already changed itself, so only its text
                // needs updating.
                adapter.setSelectAll(isChecked)
                updateCheckBox(isChecked, false)
                return false
            }
        })

        // 删除按钮
        actionOk.setOnClickListener {
            if (editMode) {
                // The click does nothing outside edit mode; an empty selection ends in a toast
                // inside launchDelete.
                launchDelete(adapter.getSelectedCollectionIds())
            }
        }

        // 收藏页监听 COLLECT 事件，实时从当前页移除
        if (!viewModel.isHistory()) {
            // The payload's first value false means uncollected. The second is matched against
            // item.id, but the removal uses that item's collectionOrRecordId. Items not on the
            // current page are ignored.
            EventBus.get("COLLECT")
                .registerLifecycle(this, Observer<Pair<Boolean, Int>> {
                    // 只有 “取消收藏” 才需要从当前列表中移除
                    if (!it.first) {
                        adapter.data?.firstOrNull { item ->
                            item.id == it.second
                        }?.let { item ->
                            removeItems(listOf(item.collectionOrRecordId))
                        }
                    }
                })
        }
    }

    /***************************  LiveData 监听  *****************************/
    override fun observeData() {
        super.observeData()

        // 收藏列表刷新 / 加载更多结果
        viewModel.collectListData.observe(this, Observer { list ->
            // 如果处于编辑模式且全选按钮处于选中状态，刷新后自动取消全选
            if (isEditMode() && animCheckBox.isChecked) {
                // New rows arrive while all were selected, so the checkbox and its text are reset
                // to the "全选" state.
                updateCheckBox(false, true)
            }
            adapter.addData(list, true)
            // 空视图
            if (adapter.isEmpty) {
                // Shows the empty view when no rows remain after adding the page.
                showEmpty()
            }
        })

        // 删除收藏成功：根据返回的 collectionIds 更新 Adapter
        viewModel.deleteResultData.observe(this, Observer { ids ->
            removeItems(ids)
        })
    }

    /***************************  编辑 / 删除逻辑  *****************************/

    /**
     * 进入 / 退出 编辑模式
     */
    fun setEditMode(edit: Boolean): Boolean {
        // Returns true only when the mode really switches. Entering edit mode on an empty list is
        // refused, and a repeat of the current mode is a no-op.
        if (edit && adapter.itemCount == 0) return false
        if (edit == editMode) return false

        editMode = edit
        bottonView.visibility = if (editMode) View.VISIBLE else View.GONE

        adapter.setEditMode(editMode)
        // Every row may change its look, so the whole list is rebound.
        adapter.notifyDataSetChanged()

        // 编辑模式下禁止下拉刷新
        refreshLayout.setEnabled(!editMode)
        return true
    }

    fun isEditMode(): Boolean = editMode

    /**
     * 根据选中 / 全选状态同步：
     *  - 更新 AnimCheckBox 的选中状态
     *  - 更新按钮文案
     *
     * @param syncCheckBoxState 是否同步 AnimCheckBox 的内部状态
     */
    private fun updateCheckBox(isAllSelect: Boolean, syncCheckBoxState: Boolean = true) {
        if (syncCheckBoxState) {
            animCheckBox.setChecked(isAllSelect, false, true)
        }
        // 从“全选”切换到“反选”，反之亦然
        animCheckBox.text = if (isAllSelect) "反选" else "全选"
    }

    /**
     * 触发删除对话框
     */
    private fun launchDelete(collectionIds: List<Int>?) {
        // Null or empty ids only show a toast and open no dialog.
        if (collectionIds.isNullOrEmpty()) {
            SuperToast.showInfoMessage("请选择要删除的数据")
            return
        }
        // The message counts the ids; for example, 3 selected on the collect list gives
        // "确定删除3条收藏记录吗？". Only the positive button calls cancelCollect.
        AlertDialog.Builder(context!!)
            .setMessage("确定删除${collectionIds.size}条${if (viewModel.isHistory()) "历史" else "收藏"}记录吗？")
            .setPositiveButton("确定") { _, _ ->
                viewModel.cancelCollect(collectionIds)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * 删除成功后：根据返回的 collectionIds，更新 Adapter 中的数据
     */
    private fun removeItems(collectionIds: List<Int>) {
        // Any removal also leaves edit mode, which hides the bottom bar and re-enables refresh.
        setEditMode(false)
        setPageState(1, null)
        // The view model removes matching records from the adapter's own list and returns their
        // positions; the cast needs that list to be an ArrayList<CollectData>.
        val positions = viewModel.removeCollectedItems(collectionIds, adapter.data as ArrayList<CollectData>)
        // One removed position gets an animated removal, while zero or several, for example 3,
        // rebind the whole list.
        if (positions.size == 1) {
            adapter.notifyItemRemoved(positions[0])
        } else {
            adapter.notifyDataSetChanged()
        }
        if (adapter.isEmpty) {
            // Deleting the last row switches to the empty view.
            showEmpty()
        }
    }
}
