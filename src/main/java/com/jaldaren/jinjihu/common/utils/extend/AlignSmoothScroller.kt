/*
 * Scrolls a RecyclerView item so its start edge lines up with the start of the container, whatever
 * the snap preference. Speed is time divided by the screen's density dpi, and optional callbacks
 * run when scrolling starts and stops.
 */
package com.jaldaren.jinjihu.common.utils.extend

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 头对齐的 SmoothScroller
 */
class AlignSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    var startBack: (() -> Unit)? = null
    var stopBack: (() -> Unit)? = null
    var time = 0f

    override fun onStart() {
        super.onStart()
        startBack?.invoke()
    }

    override fun onStop() {
        super.onStop()
        stopBack?.invoke()
    }

    override fun calculateDtToFit(
        viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int,
        snapPreference: Int,
    ): Int {
        // Example: viewStart 300 and boxStart 0 give -300.
        return boxStart - viewStart
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        return time / (displayMetrics?.densityDpi?.toFloat() ?: 1f)
    }
}
