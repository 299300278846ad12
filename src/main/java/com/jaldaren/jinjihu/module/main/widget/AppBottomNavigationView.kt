/*
 * A ConstraintLayout that sets a white background during construction and adds no other behavior;
 * @JvmOverloads supplies the one-, two- and three-argument constructors used when it is inflated
 * from XML.
 */
package com.jaldaren.jinjihu.module.main.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.welranor.utils.ui.ResUtils
import com.jaldaren.jinjihu.module.main.R

class AppBottomNavigationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        initView(context)
    }


    private fun initView(context: Context) {
        setBackgroundColor(ResUtils.getColor(R.color.white))
    }

}
