/*
 * Shows a pull-to-refresh page whose content comes from the view model's mainData and is rendered
 * by ShengHuoHelper, with a header image driven by headerData. initView wires up the search entry
 * and hands the refresh layout to the view model. Pull-to-refresh and both retry handlers reload
 * through the same loadPageData(true) call. When the helper has nothing to show after an update,
 * the empty state is shown.
 */
package com.jaldaren.jinjihu.module.main.view.fragment

import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.adapter.recyclerview.vlayout.MultipleAdapter
import com.welranor.core.listener.DefaultLoadSwitchClick
import com.welranor.core.mvvm.BaseMvvmFragment
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.utils.ui.DrawableUtils
import com.welranor.utils.ui.extend.setVisibility
import com.welranor.xrecycleview.RefreshLayout
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.common.widget.other.AppRefreshLayout
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.helper.ShengHuoHelper
import com.jaldaren.jinjihu.module.main.viewmodel.ShengHuoViewModel
import kotlinx.android.synthetic.main.main_fragment_shenghuo.*

@IViewModel(ShengHuoViewModel::class)
@Route(path = "/home/fragment/shenghuo")
class ShengHuoFragment : BaseMvvmFragment<ShengHuoViewModel>() {

    // Hands the refresh layout to the base fragment as the view its load-state switching works on.
    override fun getSwitchView(): AppRefreshLayout? {
        return refreshLayout
    }

    override fun getLayoutId(): Int {
        return R.layout.main_fragment_shenghuo
    }

    // Lazy, so the synthetic recycleView is only read on first use, after the view has been
    // created.
    val helper by lazy {
        ShengHuoHelper(recycleView)
    }

    // Reuses the helper's own adapter instead of building a second one.
    private val adapter: MultipleAdapter by lazy {
        helper.adapter
    }

    override fun initData() {
        super.initData()
        // Each emission replaces the helper's data, then switches to the empty state if nothing is
        // left to show.
        this.viewModel.mainData.observe(this, Observer {
            helper.showData(it)
            if (helper.isEmpty()) {
                showEmpty()
            }
        })
        getViewModel().headerData.observe(this, Observer {
            // An empty headimg such as "" hides the image; the load call still runs either way.
            imageView.setVisibility(it.headimg.isNotEmpty())
            imageView.loadImage(it?.headimg ?: "")
        })
    }

    override fun initView() {
        // Gives the search text a gray 14-size icon, placed by location(1).
        DrawableUtils.textViewDrawable(searchTv, R.drawable.ic_search).apply {
            color(R.color.gray_99)
            size(14)
            location(1)
            set()
        }
        searchTv.setOnClickListener {
            RouterJump.openSearch()
        }
        // The view model gets the refresh layout before the refresh callback can fire.
        getViewModel().refreshLayout = refreshLayout
        refreshLayout.setOnRefreshCallback(object : RefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getViewModel().loadPageData(true)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the dark status bar comes back after another screen changes
        // it.
        getActivitySupper().statusBarCompat.setStatusDarkColor()
    }

    override fun onEmptyRetry(data: ContextData?) {
        DefaultLoadSwitchClick.onEmptyClick(this, data)
        getViewModel().loadPageData(true)
    }

    override fun onErrorRetry(data: ContextData?) {
        DefaultLoadSwitchClick.onEmptyClick(this, data)
        getViewModel().loadPageData(true)
    }

    override fun resetAdapter() {
        helper.resetAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
