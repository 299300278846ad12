/*
 * Shows a sectioned list with a header image, fed by ZhengWuViewModel. Each list emission is added
 * as sections through ZhengWuAdapterHelper, and the header emission sets the image. Pull-refresh,
 * error retry and empty retry all call loadData(). The view model is handed the refresh layout in
 * initView, and refreshHelper resets the helper's adapter.
 */
package com.jaldaren.jinjihu.module.main.view.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.adapter.recyclerview.vlayout.MultipleAdapter
import com.welranor.core.mvvm.BaseMvvmFragment
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.utils.ui.extend.setVisibility
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.common.widget.other.AppRefreshLayout
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.helper.ZhengWuAdapterHelper
import com.jaldaren.jinjihu.module.main.viewmodel.ZhengWuViewModel
import kotlinx.android.synthetic.main.main_fragment_zhengwu.*

/**
 * desc   : 政务
 */

@Route(
    path = "/home/fragment/zhengwu"
)
@IViewModel(ZhengWuViewModel::class)
class ZhengWuFragment : BaseMvvmFragment<ZhengWuViewModel>() {
    override fun getSwitchView(): AppRefreshLayout? = refreshLayout

    override fun getLayoutId(): Int = R.layout.main_fragment_zhengwu

    override fun observeViewModel() {
        super.observeViewModel()
        mViewModel.mainData.observe(this) {
            adapterHelper.addSections(it)
            if (adapterHelper.isEmpty()) showEmpty()
        }

        mViewModel.headerData.observe(this) {
            // The image is hidden when headimg is empty; the load call runs either way.
            imageView.setVisibility(it.headimg.isNotEmpty())
            imageView.loadImage(it?.headimg ?: "")
        }
    }

    override fun initView() {
        // Handed over before the refresh callback is registered, so the view model already holds
        // the layout when a pull-refresh calls loadData.
        mViewModel.refreshLayout = refreshLayout
        refreshLayout.setOnRefreshCallback {
            mViewModel.loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        activitySupper.statusBarCompat.setStatusDarkColor()
    }

    override fun onErrorRetry(data: ContextData?) {
        super.onErrorRetry(data)
        mViewModel.loadData()
    }

    override fun onEmptyRetry(data: ContextData?) {
        super.onEmptyRetry(data)
        mViewModel.loadData()
    }

    override fun refreshHelper() {
        adapterHelper.resetAdapter()
    }

    val adapterHelper: ZhengWuAdapterHelper by lazy {
        // Created on first access with this fragment's lifecycle and the synthetic recycler view,
        // so first use must come after the view is inflated.
        ZhengWuAdapterHelper(lifecycle, recycleView)
    }

    private val adapter: MultipleAdapter by lazy {
        // Exposes the helper's own adapter rather than a separate instance.
        adapterHelper.adapter
    }
}
