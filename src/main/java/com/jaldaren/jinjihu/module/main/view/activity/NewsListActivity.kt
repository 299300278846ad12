/*
 * Shows news as a pager of fragment pages, one per tab item read from the launching intent.
 * parseIntent fills tabItems, the lazy pagerAdapter turns each item into a page, and setupViews
 * attaches it, shows tabs only for more than one page and jumps to the requested position.
 */
package com.jaldaren.jinjihu.module.main.view.activity

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.activity.BaseActivity
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.extend.setVisibility
import com.welranor.xtablayout.XTabLayout
import com.welranor.xviewpager.fragment.FragmentPagerAdapter
import com.welranor.xviewpager.view.XViewPager
import com.jaldaren.jinjihu.libcore.javabean.KeyAndValus
import com.jaldaren.jinjihu.module.main.R

/**
 * 新闻列表页面
 */
@Route(path = "/home/activity/news/list")
class NewsListActivity : BaseActivity() {
    /**
     * Set only in parseIntent, and it must be filled before pagerAdapter is first read, because
     * the lazy block walks the list once at that moment.
     */
    var tabItems: MutableList<KeyAndValus>? = null
        private set
    val pagerAdapter: FragmentPagerAdapter by lazy {
        val builder = FragmentPagerAdapter.Builder.create(supportFragmentManager)
        // Each item becomes a page routed to the news list fragment, titled with valus and given
        // key as its FLAG_ID.
        tabItems?.forEach { value ->
            builder.addItem("/home/fragment/news/list")
                .setTitle(value.valus)
                .addParam("FLAG_ID", value.key)
                .ok()
        }
        builder.setCache(true)
        builder.build()
    }

    @Autowired(name = "FLAG_TITLE")
    @JvmField
    var title: String? = null

    @Autowired(name = "FLAG_POSITION")
    @JvmField
    var position: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.main_activity_news_list
    }

    override fun setupViews() {
        toolBar.setBack(this)

        toolBar.setTitle(title ?: "新闻列表")

        findViewById<XViewPager>(R.id.viewPager)
            .setAdapter(pagerAdapter)
        // With zero or one item, the tab strip is hidden and a 0.8dp toolbar line is drawn
        // instead. With two or more items, the tabs show and are bound to the pager.
        if (tabItems?.size ?: 0 <= 1) {
            findViewById<XTabLayout>(R.id.tabLayout)
                .setVisibility(false)
            toolBar.setBottomLineHeight(DimensUtils.dip2px(0.8f))
        } else {
            findViewById<XTabLayout>(R.id.tabLayout)
                .setVisibility(true)
            toolBar.setBottomLineHeight(DimensUtils.dip2px(0f))
            findViewById<XTabLayout>(R.id.tabLayout)
                .setupWithViewPager(findViewById(R.id.viewPager))
        }
        findViewById<XViewPager>(R.id.viewPager)
            .setCurrentItem(position, false)
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        tabItems = intent.getParcelableArrayListExtra("FLAG_DATA")
        // A missing or empty list falls back to one page, keyed by FLAG_ID (0 when absent) and
        // labelled with the title or empty text.
        if (tabItems == null || tabItems!!.isEmpty()) {
            tabItems = mutableListOf(
                KeyAndValus(
                    intent.getIntExtra("FLAG_ID", 0),
                    valus = title ?: ""
                )
            )
        }
    }
}
