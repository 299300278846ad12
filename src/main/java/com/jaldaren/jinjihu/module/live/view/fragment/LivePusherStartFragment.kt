/*
 * Collects a title for the push before calling switchPusher. The camera button calls switchPusher
 * with 1 and no bundle, the close button goes back, and the start button checks the title first.
 */
package com.jaldaren.jinjihu.module.live.view.fragment

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.fragment.BaseFragment
import com.welranor.utils.ui.StatusBarCompat
import com.welranor.utils.ui.SuperToast
import com.jaldaren.jinjihu.module.live.R
import kotlinx.android.synthetic.main.live_fragment_live_pusher_start.*

@Route(path = "/live/fragment/push/start")
class LivePusherStartFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.live_fragment_live_pusher_start
    }

    override fun initView() {
        StatusBarCompat.setTransparent(pageActivity)
        closeButton.setOnClickListener { v ->
            hostActivity.onBackPressed()
        }
        cameraButton.setOnClickListener {
            switchPusher(1, null)
        }
        startPush.setOnClickListener{
            val title = liveNameEt.text.toString()
            // An empty title shows a toast and returns early, so switchPusher is never called;
            // whitespace-only text is not empty and passes this check.
            if (title.isEmpty()) {
                SuperToast.showInfoMessage("请填写标题")
                return@setOnClickListener
            }
            val bundle = Bundle()
            // The title travels under the key "FLAG_TITLE", so whatever reads it must use the same
            // key.
            bundle.putString("FLAG_TITLE", title)
            switchPusher(0, bundle)
        }

    }
}
