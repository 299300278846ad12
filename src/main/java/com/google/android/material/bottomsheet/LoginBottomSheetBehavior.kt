/*
 * Decides whether a bottom sheet that has been released should hide. It projects the sheet's top a
 * short time ahead using its velocity and compares that against the collapsed position.
 */
package com.google.android.material.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View

class LoginBottomSheetBehavior<V : View> @JvmOverloads
constructor(context: Context,
            attrs: AttributeSet) : BottomSheetBehavior<V>(context, attrs) {

    override fun shouldHide(child: View, yvel: Float): Boolean {
        if (skipCollapsed) {
            return true
        }
        if (child.top < collapsedOffset) {
            // It should not hide, but collapse.
            return false
        }
        // With peekHeight 200, collapsedOffset 1000, top 1010 and yvel 500, the projected top is
        // 1060 and 60/200 = 0.3, which is above 0.2, so the sheet hides.
        val currentTop = child.top + yvel * 0.1f
        return (Math.abs(currentTop - collapsedOffset) / peekHeight > 0.2f)
    }
}
