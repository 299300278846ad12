/*
 * Fills the title field of a VideoNewsListFragment from the "FLAG_TITLE" entry of its arguments
 * bundle; the target cast throws for any other type.
 */
package com.jaldaren.jinjihu.module.main.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class VideoNewsListFragmentARouterAutowired : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as VideoNewsListFragment
    val arguments = target.getArguments()
    // Throws when the fragment has no arguments bundle; a missing key leaves title null.
    substitute.title = arguments!!.getString("FLAG_TITLE")
  }
}
