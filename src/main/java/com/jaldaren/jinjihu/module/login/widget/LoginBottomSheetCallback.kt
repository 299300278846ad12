/*
 * Links a login bottom sheet's state and drag to its host activity. Collapsing and expanding
 * switch the status bar between light and dark. Hiding the sheet finishes the activity. Sliding
 * moves the WeChat button's bottom margin and changes the window's dim background.
 */
package com.jaldaren.jinjihu.module.login.widget

import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.welranor.core.activity.BaseActivity
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.ResUtils
import com.welranor.utils.ui.extend.setMargins
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaldaren.jinjihu.module.login.R

class LoginBottomSheetCallback(
    private val activity: BaseActivity,
    bottomSheetBehavior: BottomSheetBehavior<out View>,
) :
    BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Other states, such as dragging or settling, fall through with no action.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED ->
                activity.statusBarCompat.setStatusLightColor()
            BottomSheetBehavior.STATE_EXPANDED ->
                activity.statusBarCompat.setStatusDarkColor()
            BottomSheetBehavior.STATE_HIDDEN -> {
                // Swiping the sheet away closes the whole screen.
                activity.finish()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // A negative offset means the sheet is between collapsed and hidden. The margin stays at
        // 90dp and the dim fades with the offset: -0.5 gives alpha 64, and -1 gives 0, which is
        // fully clear.
        if (slideOffset < 0) {
            Log.e("aaa", "slideOffset = $slideOffset")
            activity.findViewById<ImageView>(R.id.actionWxLogin).setMargins(bottom = DimensUtils.dip2px(90f))
            activity.window.setBackgroundDrawable(ColorDrawable(ResUtils.getColor(R.color.black_t50)).also {
                it.alpha = (128 * (1 + slideOffset)).toInt()
            })

        } else {
            // From collapsed to expanded, the bottom value falls from dip2px(90f) at offset 0 to dip2px(70f)
            // at offset 1. The full black_t50 background is restored.
            activity.findViewById<ImageView>(R.id.actionWxLogin)
                .setMargins(bottom = DimensUtils.dip2px(90f - slideOffset * 20))
            activity.window.setBackgroundDrawableResource(R.color.black_t50)
        }
    }
}
