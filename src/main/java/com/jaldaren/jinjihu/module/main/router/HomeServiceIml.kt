/*
 * Exposes the home module to other modules through a routed service whose readiness check reports
 * whether the activity manager currently holds a HomeActivity.
 */
package com.jaldaren.jinjihu.module.main.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.utils.ui.ActivityManager
import com.jaldaren.jinjihu.libcore.libarouter.service.IHomeService
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity

/**
 * 描述　: 首页的对外接口对接
 */
@Route(path = "/home/service")
class HomeServiceIml : IHomeService {
    override fun isHomeReady() = ActivityManager.getInstance().getActivity<HomeActivity>(HomeActivity::class.java) != null

    override fun init(context: Context) {
    }
}
