package com.jaldaren.jinjihu.module.main.view.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.fragment.BaseFragment
import com.welranor.utils.ui.StatusBarCompat
import com.welranor.xviewpager.FragmentUtils
import com.welranor.xviewpager.fragment.FragmentPagerAdapter
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.R
import kotlinx.android.synthetic.main.main_fragment_main.*

@Route(path = "/home/fragment/main")
class MainFragment : BaseFragment() {

    // Tab order is 发现, 推荐, 政务, 生活, so index 1 is the HomeFragment route. The paths must match
    // the @Route values of the target fragments.
    val adapter: FragmentPagerAdapter by lazy {
        FragmentPagerAdapter.Builder.create(childFragmentManager)
            .addItem("/home/fragment/find/main").setTitle("发现").ok() //发现
            .addItem("/home/fragment/home")
            .setTitle("推荐").ok()
            //政务
            .addItem("/home/fragment/zhengwu").setTitle("政务").ok()
            .addItem("/home/fragment/shenghuo").setTitle("生活").ok()
            .apply { setCache(true) }
            .build()
    }

    override fun getLayoutId(): Int {
        return R.layout.main_fragment_main
    }

    override fun initView() {
        StatusBarCompat.setStatusBarHeight(statusBarView)
        FragmentUtils.removePagerFragments(childFragmentManager)
        viewPager.offscreenPageLimit = 1
        viewPager.adapter = adapter
        // Opens on 推荐 without animation. With offscreenPageLimit 1, 发现 and 政务 sit next to
        // it.
        viewPager.setCurrentItem(1, false)
        tabLayout.setupWithViewPager(viewPager)
        searchView.setOnClickListener {
            RouterJump.openSearch()
        }
        searchView.setOnLongClickListener { RouterJump.openTestMain(); true }


    }

    override fun onResume() {
        super.onResume()
        activitySupper.statusBarCompat.setStatusDarkColor()
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

}
