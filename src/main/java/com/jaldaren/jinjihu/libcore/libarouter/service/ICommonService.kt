package com.jaldaren.jinjihu.libcore.libarouter.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 通用服务
 */
interface ICommonService : IProvider {
}
