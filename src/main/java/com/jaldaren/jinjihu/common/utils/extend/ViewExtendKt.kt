/*
 * Uses reflection to set mEdgeSize on the DrawerLayout's right drag helper. This changes only the
 * right-edge swipe area that opens the drawer.
 */
package com.jaldaren.jinjihu.common.utils.extend

import androidx.drawerlayout.widget.DrawerLayout

import com.welranor.utils.other.ClassUtils
import com.welranor.utils.ui.ScreenInfoUtils

/**
 * 修改开抽屉的 手势区域
 * 默认为半屏
 */
fun DrawerLayout.setEdgeSize(size: Int = ScreenInfoUtils.getWidth() / 2) {
    ClassUtils.setFieldValue(
        ClassUtils.getFieldValue(this, "mRightDragger"),
        "mEdgeSize", size
    )
}
