/*
 * Full-screen image pager: the images and start index come from the intent, each page inflates a
 * zoomable photo whose progress view hides when Glide finishes, and a swipe that ends in a finish
 * closes the activity.
 */
package com.jaldaren.jinjihu.module.main.view.activity

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welranor.core.activity.BaseActivity
import com.welranor.photoview.PhotoView
import com.welranor.photoview.ScaleFinishView
import com.welranor.utils.ui.UiUtils
import com.welranor.xviewpager.listener.ViewPageHelperListener
import com.welranor.xviewpager.view.BannerViewPager
import com.jaldaren.jinjihu.common.mode.javabean.ImageData
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.module.main.R

/**
 * 查看大图：FLAG_DATA 的图片从 FLAG_POSITION 开始，下拉关闭
 */
@Route(path = "/home/activity/image/lock")
class ImageLockActivity : BaseActivity(), ScaleFinishView.OnSwipeListener, ViewPageHelperListener<ImageData> {
    override fun getLayoutId(): Int = R.layout.main_activity_image_lock

    override fun isFullScreen(): Boolean = true

    override fun initView() {
        val viewPager = findViewById<BannerViewPager>(R.id.viewPager)
        // A missing FLAG_DATA list gives an empty pager instead of a crash.
        viewPager.setPages(this, intent.getParcelableArrayListExtra<ImageData>("FLAG_DATA") ?: arrayListOf())
        // Jumps to the start page without animation; the index defaults to 0.
        viewPager.setCurrentItem(intent.getIntExtra("FLAG_POSITION", 0), false)
    }

    override fun createView(context: Context, banner: BannerViewPager, data: ImageData, position: Int): View {
        val view = UiUtils.inflate(this, R.layout.main_item_details_image_lock)
        // Each page reports its swipe to this activity, which closes only when the swipe ends in a
        // finish.
        view.findViewById<ScaleFinishView>(R.id.scaleFinishView).setOnSwipeListener(this)
        val progressView = view.findViewById<View>(R.id.progressView)
        // Passing only a listener keeps loadImage's other defaults: no corners, no circle and no
        // placeholder.
        view.findViewById<PhotoView>(R.id.photoView).loadImage(data.image, listener = object : RequestListener<Any> {
            override fun onResourceReady(resource: Any?, model: Any?, target: Target<Any>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                progressView.visibility = View.GONE
                // Returning false lets Glide still put the image into the view.
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>?, isFirstResource: Boolean): Boolean {
                progressView.visibility = View.GONE
                // Hidden on failure too, so a failed load does not leave the progress showing.
                return false
            }
        })
        return view
    }

    override fun onSwipeEnd(isFinish: Boolean) {
        if (isFinish) finish()
    }

    override fun onSwiping(progress: Float, ratio: Float): Boolean = false
}
