/*
 * Declares an ARouter provider with a single readiness check, isHomeReady.
 */
package com.jaldaren.jinjihu.libcore.libarouter.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 首页服务
 */
interface IHomeService : IProvider {
    fun isHomeReady(): Boolean

}
