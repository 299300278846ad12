/*
 * Shows a news item's images full-screen in a swipeable pager, with its title, summary, time and
 * source text and a bottom bar, plus a side drawer listing more news the user can switch to. The
 * view model feeds two live streams. Detail data rebuilds the pager, the counter and the selected
 * row. List pages are appended to the drawer adapter. The drawer can be pulled out only while the
 * last image is showing, and each page reports swipe progress back here so the surrounding views
 * fade and the screen closes when a swipe completes.
 */
package com.jaldaren.jinjihu.module.main.view.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.adapter.recyclerview.click.OnItemClickListener
import com.welranor.core.mvvm.BaseMvvmActivity
import com.welranor.core.mvvm.IViewModel
import com.welranor.photoview.PhotoView
import com.welranor.photoview.ScaleFinishView
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.DrawableUtils
import com.welranor.utils.ui.ScreenInfoUtils
import com.welranor.utils.ui.StatusBarCompat
import com.welranor.utils.ui.UiUtils
import com.welranor.utils.ui.extend.setSize
import com.welranor.xrecycleview.OnLoaddingListener
import com.welranor.xrecycleview.RefreshLayout
import com.welranor.xrecycleview.SuperRecyclerView
import com.welranor.xviewpager.listener.ViewPageHelperListener
import com.welranor.xviewpager.view.BannerViewPager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jaldaren.jinjihu.common.mode.javabean.ImageData
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.common.utils.extend.setEdgeSize
import com.jaldaren.jinjihu.common.widget.other.DetailsBottomView
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.other.MoreImageAdapter
import com.jaldaren.jinjihu.module.main.viewmodel.NewsDetailsImageViewModel

@IViewModel(NewsDetailsImageViewModel::class)
@Route(path = "/home/activity/news/details/image")
class NewsDetailsImageActivity : BaseMvvmActivity<NewsDetailsImageViewModel>(), ScaleFinishView.OnSwipeListener {
    override fun getLayoutId(): Int = R.layout.main_activity_news_details_image
    /**
     * 当前滑动到的位置
     */
    @JvmField
    @Autowired(name = "FLAG_POSITION")
    var position = 0

    /**
     * Both observers are tied to this activity's lifecycle, so updates arrive only while it is
     * active.
     */
    override fun initData() {
        super.initData()
        getViewModel().detailData.observe(this, Observer {
            toolBar.setTitle(it.data.title)
            findViewById<TextView>(R.id.titleTv).text = it.data.summary
            findViewById<TextView>(R.id.otherInfoTv).text = it.data.getTimeSrc()
            findViewById<DetailsBottomView>(R.id.bottomView).bindData(it.data)

            // Each image string in newsImgs becomes an ImageData that uses the string for both of
            // its first two fields and 0 for the third. A null list passes null to setPages.
            findViewById<BannerViewPager>(R.id.viewPager).setPages(imageViewListener, it.data.newsImgs?.map { ImageData(it, it, 0) } as ArrayList<ImageData>?)
            // The counter is one-based. For example, currentItem 0 with realItemCount 5 shows
            // "1/5".
            findViewById<TextView>(R.id.numberTv).text = (findViewById<BannerViewPager>(R.id.viewPager).currentItem + 1).toString() + "/" + findViewById<BannerViewPager>(R.id.viewPager).realItemCount
            // The image count has just changed, so the drawer lock is checked again against the
            // new last index.
            updateDrawerLockMode()
            // Marks the loaded newsId in the drawer list, so the row opened from the drawer, or
            // the first item, is highlighted.
            moreAdapter.setSelectedId(getViewModel().newsId)
            moreAdapter.notifyDataSetChanged()
        })
        getViewModel().newsListData.observe(this, Observer {
            moreAdapter.addData(it)
            moreAdapter.notifyDataSetChanged()
        })


    }

    override fun setupViews() {
        window.setBackgroundDrawableResource(R.color.translucent)
        toolBar.setBack(this)
        toolBar.addStatusBarPadding()
        statusBarCompat.setStatusLightColor()
        findViewById<TextView>(R.id.numberTv).background = DrawableUtils.createRoundDrawable(R.color.black, 20.0f)
        findViewById<DetailsBottomView>(R.id.bottomView).blackMode = true
        findViewById<BannerViewPager>(R.id.viewPager).addOnPageChangeListener(pageChangeListener)
        // The drawer panel is given half the screen width. Its measured width then drives the
        // content shift above.
        findViewById<ConstraintLayout>(R.id.allListRoot).setSize(ScreenInfoUtils.getWidth() / 2)
        StatusBarCompat.setTransparentViewPadding(findViewById<ConstraintLayout>(R.id.allListRoot))
        findViewById<DrawerLayout>(R.id.drawerlayout).setEdgeSize()
        findViewById<DrawerLayout>(R.id.drawerlayout).addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            // The content shifts left by width × (1 − 0.2 × offset) × offset. With a 540px drawer,
            // offset 0.5 gives −243 and offset 1 gives −432, so the content lags behind the
            // drawer.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                //抽屉滑出时内容区随之左移
                findViewById<ViewGroup>(R.id.contentView).translationX = -(findViewById<ViewGroup>(R.id.allListRoot).width * (1 - slideOffset * 0.2).toFloat() * slideOffset)
            }
        })

        findViewById<SuperRecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(this)
        findViewById<SuperRecyclerView>(R.id.recycleView).adapter = moreAdapter
        findViewById<SuperRecyclerView>(R.id.recycleView).onRefreshListener =
                object : RefreshLayout.OnRefreshListener {
                    override fun onRefresh() {
                        //刷新
                        getViewModel().loadNewsList(true)
                    }
                }

        findViewById<SuperRecyclerView>(R.id.recycleView).setOnLoaddingListener(object : OnLoaddingListener {
            override fun onLoadMore() {
                //加载更多
                getViewModel().loadNewsList(false)
            }
        })
        // The view model receives the list's own refresh layout, status listener and paging helper
        // objects.
        getViewModel().refreshLayout = findViewById<SuperRecyclerView>(R.id.recycleView).refreshLayout
        getViewModel().statusChangListener = findViewById<SuperRecyclerView>(R.id.recycleView).statusChangListener
        getViewModel().pageHelp = findViewById<SuperRecyclerView>(R.id.recycleView).pageHelp


        // Tapping the news that is already shown does nothing. Any other row sets the new id,
        // reloads the detail and closes the drawer. The detail observer then rebuilds the pager
        // and re-marks the selection.
        moreAdapter.setOnItemClickListener(object : OnItemClickListener<Any> {
            override fun onItemClick(viewType: Int, parent: ViewGroup, itemView: View, item: Any?, position: Int) {
                val data = item as NewsListData
                if (getViewModel().newsId == data.id) return
                getViewModel().newsId = data.id
                getViewModel().loadDetail(true)
                findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(findViewById<ConstraintLayout>(R.id.allListRoot))
            }
        })
        // The more-image icon is attached to the text view and sized in dp converted to pixels.
        // set() applies the configuration to the view.
        DrawableUtils.textViewDrawable(findViewById<TextView>(R.id.actionMoreImage), R.mipmap.main_icon_more_image).apply {
            location(3)
            width(DimensUtils.dip2px(9.5f))
            height(DimensUtils.dip2px(8.5f))
            set()
        }
        findViewById<TextView>(R.id.actionMoreImage).background = DrawableUtils.createRoundDrawable(R.color.color_aa323232, 20f, 0f, 0f, 20f)
        findViewById<TextView>(R.id.actionMoreImage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<DrawerLayout>(R.id.drawerlayout).openDrawer(findViewById<ConstraintLayout>(R.id.allListRoot))
            }
        })
    }

    /**
     * The counter and the lock are recomputed from the pager's currentItem rather than from the
     * position argument.
     */
    val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            findViewById<TextView>(R.id.numberTv).text = (findViewById<BannerViewPager>(R.id.viewPager).currentItem + 1).toString() + "/" + findViewById<BannerViewPager>(R.id.viewPager).realItemCount
            updateDrawerLockMode()
        }
    }

    //只有在最后一张图片时才允许滑出抽屉
    private fun updateDrawerLockMode() {
        // With realItemCount 5, currentItem 4 unlocks the drawer, while 3 keeps it locked closed.
        // With no images, realItemCount − 1 is −1, so the drawer is unlocked.
        if (findViewById<BannerViewPager>(R.id.viewPager).currentItem >= findViewById<BannerViewPager>(R.id.viewPager).realItemCount - 1) {
            findViewById<DrawerLayout>(R.id.drawerlayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            findViewById<DrawerLayout>(R.id.drawerlayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }


    /**
     * The adapter is created on first use, which comes from setupViews or from the observers. It
     * is the same instance in both places.
     */
    val moreAdapter by lazy {
        MoreImageAdapter(this)
    }

    /**
     * Besides the base refresh, the drawer list's adapter is refreshed with true.
     */
    override fun refreshAdapter() {
        super.refreshAdapter()
        moreAdapter.refresh(true)
    }

    /**
     * A swipe that does not finish restores full opacity on every content child except the pager,
     * undoing the fading from onSwiping. A finished swipe closes the activity through the finish()
     * override below.
     */
    override fun onSwipeEnd(isFinish: Boolean) {
        if (!isFinish) {
            for (i in 0..findViewById<ViewGroup>(R.id.contentView).childCount) {
                findViewById<ViewGroup>(R.id.contentView).getChildAt(i)?.run {
                    if (this != findViewById<BannerViewPager>(R.id.viewPager)) {
                        this.alpha = 1f
                    }
                }
            }
        } else {
            finish()
        }
    }

    /**
     * Children other than the pager fade out completely while ratio is below 0.7 and follow ratio
     * from there on. For example, 0.5 gives 0 and 0.85 gives 0.85. max(0, …) keeps negative ratios
     * at 0. The method always returns false.
     */
    override fun onSwiping(
            progress: Float,
            ratio: Float
    ): Boolean {
        val count = findViewById<ViewGroup>(R.id.contentView).childCount
        for (i in 0..count) {
            findViewById<ViewGroup>(R.id.contentView).getChildAt(i)?.run {
                if (this != findViewById<BannerViewPager>(R.id.viewPager)) {
                    this.alpha = Math.max(0f, if (ratio < 0.7f) 0f else ratio)
                }
            }
        }
        return false
    }

    /**
     * Swiping is enabled on every page at all times.
     */
    override fun isSwipeEnabled(): Boolean = true
    /**
     * The same enter and exit animation pair is applied when leaving. This matches the pair
     * applied in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.mis_anim_fragment_lookphotp_in, R.anim.mis_anim_fragment_lookphotp_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The transition is set before super.onCreate, so it is in place when the window is first
        // shown.
        overridePendingTransition(R.anim.mis_anim_fragment_lookphotp_in, R.anim.mis_anim_fragment_lookphotp_out)
        super.onCreate(savedInstanceState)
    }

    /**
     * Back closes an open drawer first, and only leaves the screen when the drawer is already
     * closed.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawerlayout).isDrawerOpen(findViewById<ConstraintLayout>(R.id.allListRoot))) {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(findViewById<ConstraintLayout>(R.id.allListRoot))
        } else {
            super.onBackPressed()
        }
    }


    /**
     * The pager calls this factory once per page. Each page inflates its own layout with a
     * progress view, a ScaleFinishView and a PhotoView.
     */
    val imageViewListener by lazy {
        object : ViewPageHelperListener<ImageData> {
            override fun createView(
                    context: Context,
                    banner: BannerViewPager,
                    data: ImageData,
                    realPosition: Int
            ): View {
                val view = UiUtils.inflate(this@NewsDetailsImageActivity, R.layout.main_item_details_image_lock)
                // The activity is registered as the swipe listener, so onSwiping and onSwipeEnd
                // receive the swipe progress from every page.
                view.findViewById<ScaleFinishView>(R.id.scaleFinishView)?.setOnSwipeListener(this@NewsDetailsImageActivity)
                view.findViewById<PhotoView>(R.id.photoView)?.run {
                    // The progress view is hidden whether the load succeeds or fails. Returning
                    // false in both callbacks lets Glide go on with its default handling of the
                    // result on the target.
                    loadImage(data.image,
                            listener = object : RequestListener<Any> {
                                override fun onResourceReady(resource: Any?, model: Any?, target: Target<Any>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    view.findViewById<View>(R.id.progressView)?.visibility = View.GONE
                                    return false
                                }

                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>?, isFirstResource: Boolean): Boolean {
                                    view.findViewById<View>(R.id.progressView)?.visibility = View.GONE
                                    return false
                                }

                            }
                    )
                }
                return view
            }
        }
    }
}
