/*
 * Shows a detail page for one image item. The view model's main data drives it: when the data is
 * present, the page sizes and loads the header image, sets the like label and passes the full
 * result to the adapter helper; when it is null, the page shows an empty state. Like and share
 * taps go to the view model. Its like event refreshes the label from the current main data.
 * Download copies a Glide-fetched file into the cache file folder and registers it with the
 * gallery. Scrolling the app bar switches the status bar between dark and light.
 */
package com.jaldaren.jinjihu.module.main.view.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.mvvm.BaseMvvmActivity
import com.welranor.core.mvvm.IViewModel
import com.welranor.glideutils.GlideUtils
import com.welranor.glideutils.OnDownloadCallback
import com.welranor.loadswitch.ContextData
import com.welranor.utils.animator.AnimUtils
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.other.SpannableUtils
import com.welranor.utils.other.file.FileIOUtils
import com.welranor.utils.ui.BitmapUtil
import com.welranor.utils.ui.ResUtils
import com.welranor.utils.ui.ScreenInfoUtils
import com.welranor.utils.ui.StatusBarCompat
import com.welranor.utils.ui.SuperToast
import com.welranor.utils.ui.extend.setSize
import com.google.android.material.appbar.AppBarLayout
import com.jaldaren.jinjihu.common.mode.javabean.ImageData
import com.jaldaren.jinjihu.common.mode.javabean.MeituDetailsData
import com.jaldaren.jinjihu.common.utils.extend.show
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.libcore.utils.other.CacheUtils
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.helper.MeiJingAdapterHelper
import com.jaldaren.jinjihu.module.main.viewmodel.MeiJingDetailsViewModel
import kotlinx.android.synthetic.main.main_activity_mei_jing_details.*
import java.io.File

@Route(path = "/home/activity/meijing/details")
@IViewModel(value = MeiJingDetailsViewModel::class)
class MeiJingDetailsActivity : BaseMvvmActivity<MeiJingDetailsViewModel>() {
    /**
     * Lazy, so the helper and its recycleView lookup are deferred until first use; the data
     * observer and refreshAdapter share this one instance.
     */
    val adapterHelper by lazy {
        MeiJingAdapterHelper(recycleView)
    }

    override fun isFullScreen(): Boolean = true

    override fun getLayoutId(): Int = R.layout.main_activity_mei_jing_details

    override fun initViewModel() {
        super.initViewModel()
        viewModel.mainData.observe(this) {
            if (it.data != null) {
                updateDetails(it.data)
                adapterHelper.bindUi(it)
            } else {
                showEmpty(ContextData("无内容"))
            }
        }
        //点赞返回
        viewModel.dianzhanEvent.observe(this) {
            // The event value is ignored; label and animation follow whatever like flag mainData
            // holds when the event arrives, so nothing changes if mainData or its data is null.
            val result = viewModel.mainData.value
            if (result != null && result.data != null) {
                updateLikeState(result.data.isDianzahn())
                if (result.data.isDianzahn()) {
                    AnimUtils.scaleShake(dianzhanTv, 0.85f, 6f).start()
                }
            }

        }
    }

    fun updateLikeState(liked: Boolean) {
        // Not liked gives the white icon and white text; liked gives the ok icon and
        // primary-colored text, both with a 22dp icon.
        dianzhanTv.setText(SpannableUtils.getBuilder("").run {
            appendImage(if (!liked) R.mipmap.icon_dianzhan_white else R.mipmap.icon_dianzhan_ok)
            setImageSize(DimensUtils.dip2px(22f), DimensUtils.dip2px(22f))
            append(if (!liked) "点赞" else "已赞")
            setForegroundColor(ResUtils.getColor(if (!liked) R.color.white else R.color.colorPrimary))
            create()
        })
    }

    private fun updateDetails(bean: MeituDetailsData) {
        //修改高度
        imageView.setSize(ScreenInfoUtils.getWidth(), (ScreenInfoUtils.getWidth() * bean.size).toInt())
        imageView.show(bean.headImg)
        updateLikeState(bean.isDianzahn())
    }

    override fun initListener() {
        backIv.setOnClickListener {
            finish()
        }
        StatusBarCompat.setTransparentViewPadding(backIv)
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout.totalScrollRange > 0) {
                // verticalOffset is 0 when expanded and goes negative while collapsing; with a
                // range of 600, an offset of -600 counts as fully collapsed and gives the dark
                // color.
                if (appBarLayout.totalScrollRange <= -verticalOffset) {
                    statusBar.setStatusDarkColor()
                } else {
                    statusBar.setStatusLightColor()
                }
            }

        })
        //下载
        downloadTv.text = SpannableUtils.getBuilder("").run {
            appendImage(R.mipmap.main_icon_dowload)
            setImageSize(DimensUtils.dip2px(22f), DimensUtils.dip2px(22f))
            append("下载")
            create()

        }
        // Placeholder unliked label; updateDetails replaces it once data arrives.
        dianzhanTv.text = SpannableUtils.getBuilder("").run {
            appendImage(R.mipmap.icon_dianzhan_white)
            setImageSize(DimensUtils.dip2px(22f), DimensUtils.dip2px(22f))
            append("点赞")
            create()
        }
        // mutate() gives this drawable its own state, so the white tint does not leak into other
        // uses of the same resource.
        val drawable = ResUtils.getDrawable(R.mipmap.icon_share_bottom).mutate()
        drawable.setTint(ResUtils.getColor(R.color.white))

        shareTv.text = SpannableUtils.getBuilder("").run {
            appendDrawable(drawable)
            setImageSize(DimensUtils.dip2px(22f), DimensUtils.dip2px(22f))
            append("分享")
            create()
        }
        downloadTv.setOnClickListener {
            val bean = viewModel.mainData.value?.data
            // A null bean also counts as empty, so the !! below is only reached with a non-empty
            // image URL.
            if (bean?.headImg.isNullOrEmpty()) {
                return@setOnClickListener
            }
            GlideUtils.downloadBitmap(this, bean?.headImg!!, object : OnDownloadCallback {
                override fun onCall(file: File?) {
                    // A null or missing file from the download callback is reported as a save
                    // failure.
                    if (file == null || !file.exists()) {
                        SuperToast.showInfoMessage("图片保存失败")
                        return
                    }
                    // The copy is named after the current time in milliseconds, with a .jpg
                    // extension.
                    val savFile = File(CacheUtils.fileDirPath + File.separator + System.currentTimeMillis() + ".jpg")
                    if (FileIOUtils.copyFile(file, savFile, false)) {
                        SuperToast.showInfoMessage("图片已保存至 /${CacheUtils.appDirName}/file 文件夹")
                        // The gallery is notified only after the copy succeeds.
                        BitmapUtil.notifyGallery(this@MeiJingDetailsActivity, savFile)
                    } else {
                        SuperToast.showInfoMessage("图片保存失败")
                    }

                }
            })

        }

        dianzhanTv.setOnClickListener {
            viewModel.dianzhan()
        }
        shareTv.setOnClickListener {
            viewModel.share()
        }
        imageView.setOnClickListener {
            val bean = viewModel.mainData.value?.data
            if (bean?.headImg.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // Opens the viewer on a one-item list, starting at index 0.
            RouterJump
                .openImageLock(0, arrayListOf(ImageData(image = bean?.headImg!!)), true)
        }
    }

    override fun refreshAdapter() {
        // Adapter reset is delegated to the shared helper.
        adapterHelper.resetAdapter()
    }
}
