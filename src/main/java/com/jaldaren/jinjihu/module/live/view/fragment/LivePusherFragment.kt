/*
 * Screen with a transparent status bar and two buttons: the camera button calls switchPusher with
 * 1 and no bundle, and the close button hands a back press to the host activity.
 */
package com.jaldaren.jinjihu.module.live.view.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.fragment.BaseFragment
import com.welranor.utils.ui.StatusBarCompat
import com.jaldaren.jinjihu.module.live.R
import kotlinx.android.synthetic.main.live_fragment_live_pusher.*

@Route(path = "/live/fragment/push")
class LivePusherFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.live_fragment_live_pusher
    }

    override fun initView() {
        StatusBarCompat.setTransparent(pageActivity)
        cameraButton.setOnClickListener { v ->
            switchPusher(
                1, null
            )
        }
        closeButton.setOnClickListener { v ->
            hostActivity.onBackPressed()
        }
    }

}
