/*
 * A RecyclerView smooth scroller with an adjustable speed. It snaps the target view's start to the
 * container's start and runs optional callbacks when scrolling starts and stops.
 */
package com.welranor.utils.ui.extend

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 可以设置当前滑动速率的平滑滚动器
 */
class SmoothScroller(context: Context) : LinearSmoothScroller(context) {

    /**
     * 设置滚动速度,滑动一英寸需要的时间(单位毫秒)
     * 数值越小，滑动速度越快
     */
    var millisecondsPerInch: Float = 0f

    var onStartAction: (() -> Unit)? = null
    var onStopAction: (() -> Unit)? = null
    //让View的开始位置与容器的开始位置对齐
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int) = boxStart - viewStart

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // With millisecondsPerInch 25 and densityDpi 160, this gives 0.15625 ms per pixel. When
        // the metrics are null, the divisor is 1.
        return millisecondsPerInch / (displayMetrics?.densityDpi ?: 1)
    }

    override fun onStart() {
        super.onStart()
        // The hooks run after the base class has updated its own state.
        onStartAction?.invoke()
    }

    override fun onStop() {
        super.onStop()
        onStopAction?.invoke()
    }
}
