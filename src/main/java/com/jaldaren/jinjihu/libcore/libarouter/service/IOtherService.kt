/*
 * Declares an ARouter provider type with no members of its own.
 */
package com.jaldaren.jinjihu.libcore.libarouter.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IOtherService : IProvider {
}
