/*
 * Shows images in a RecyclerView laid out by SkidRightLayoutManager and fills them from the view
 * model's mainData. Each emission replaces the adapter's contents and shows the empty view when
 * the result is empty. Both retry callbacks call loadData with no arguments, while onLoadMore goes
 * to adapter.refresh(true) and not to the view model.
 */
package com.jaldaren.jinjihu.module.main.view.fragment

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.BaseMvvmFragment
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.xlayoutmanage.skidright.SkidRightLayoutManager
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.other.MeiJingAdapter
import com.jaldaren.jinjihu.module.main.viewmodel.ChunXiangImageViewModel
import kotlinx.android.synthetic.main.main_fragment_chunxiang_image.*

@IViewModel(ChunXiangImageViewModel::class)
@Route(path = "/home/fragment/chunxiang/image")
class ChunXiangImageFragment :
    BaseMvvmFragment<ChunXiangImageViewModel>() {

    // Lazy so requireContext is first called from initView, after attach. Called while detached,
    // it throws.
    val adapter by lazy {
        MeiJingAdapter(requireContext(), null)
    }
    val layoutManager by lazy {
        SkidRightLayoutManager(requireContext(), 0.8f, 0.9f)
    }

    // Nullable because the view is absent before the view is created and after it is destroyed.
    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    override fun getLayoutId(): Int = R.layout.main_fragment_chunxiang_image

    override fun observeViewModel() {
        super.observeViewModel()
        // replaceData treats each emission as the full list, unlike the appending list screens,
        // and the empty view shows only when that list is empty.
        viewModel.mainData.observe(this) { data ->
            adapter.replaceData(data)
            adapter.notifyDataSetChanged()
            if (adapter.isEmpty) {
                showEmpty()
            }
        }
    }

    override fun initView() {
        // Sets the layout manager before the adapter, so the first layout pass already uses the
        // skid-right layout.
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }


    override fun onErrorRetry(data: ContextData?) {
        super.onErrorRetry(data)
        viewModel.loadData()
    }

    override fun onEmptyRetry(data: ContextData?) {
        super.onEmptyRetry(data)
        viewModel.loadData()
    }

    override fun onLoadMore() {
        adapter.refresh(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
