/*
 * Hosts two tabbed pages in a ViewPager, each created from a route path by the pager adapter
 * builder, and a search view that opens search through RouterJump. initView clears old pager
 * fragments, then attaches the adapter, selects the first tab and links the tab layout. Each
 * onResume sets the status bar to its dark colour again.
 */
package com.jaldaren.jinjihu.module.main.view.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.fragment.BaseFragment
import com.welranor.core.mvvm.IViewModel
import com.welranor.utils.ui.StatusBarCompat
import com.welranor.xviewpager.FragmentUtils
import com.welranor.xviewpager.fragment.FragmentPagerAdapter
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.viewmodel.ChunXiangImageViewModel
import kotlinx.android.synthetic.main.main_fragment_chunxiang.*

@IViewModel(ChunXiangImageViewModel::class)
@Route(path = "/home/fragment/chunxiang")
class ChunXiangFragment :
    BaseFragment() {

    // Page order is fixed: index 0 is the image page and index 1 is the tushuo list, so
    // setCurrentItem(0) opens the image page.
    val pagerAdapter:  FragmentPagerAdapter by lazy {
        FragmentPagerAdapter.Builder
            .create(childFragmentManager)
            .addItem("/home/fragment/chunxiang/image").setTitle("美景").ok()
            .addItem("/home/fragment/news/list/tushuo").setTitle("图说").ok()
            .apply { realCount(true) }
            .build()
    }


    override fun getLayoutId(): Int = R.layout.main_fragment_chunxiang

    override fun initView() {
        StatusBarCompat.setStatusBarHeight(statusBarView)
        // Removes fragments the child manager already holds, so old pages are not kept next to the
        // ones this adapter creates.
        FragmentUtils.removePagerFragments(childFragmentManager)
        // With only two pages, a limit of 1 keeps both pages alive while either one is shown.
        viewPager.setOffscreenPageLimit(1)
        viewPager.adapter = pagerAdapter
        viewPager.setCurrentItem(0, false)
        tabLayout.setupWithViewPager(viewPager)
        searchView.setOnClickListener {
            RouterJump.openSearch()
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the dark status bar colour is set again when returning to this
        // fragment.
        activitySupper.statusBarCompat.setStatusDarkColor()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
