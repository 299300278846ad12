/*
 * Shows the page at FLAG_URL in the layout's web view under a toolbar with a back action; a
 * missing url loads an empty string.
 */
package com.jaldaren.jinjihu.module.other.view

import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.activity.BaseActivity
import com.jaldaren.jinjihu.module.other.R
import kotlinx.android.synthetic.main.other_activity_web.*

/**
 * 网页
 */
@Route(path = "/other/activity/web")
class WebActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.other_activity_web

    override fun setupViews() {
        toolBar.setBack(this)
        webView.loadUrl(intent.getStringExtra("FLAG_URL") ?: "")
    }
}
