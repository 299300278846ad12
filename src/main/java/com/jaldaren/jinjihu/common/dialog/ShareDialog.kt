/*
 * Shows a bottom sheet of share targets in a five-column grid. A tap passes the target's type and
 * the ShareResult to ShareUtils.share. The constructor is private, so callers go through show(),
 * which builds the dialog and shows it at once. Each grid cell comes from gridItems, and the
 * dialog closes on Cancel or when a share reports success. The adapter is created lazily inside
 * initView, so it sees gridItems and shareResult already set.
 */
package com.jaldaren.jinjihu.common.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.CommonAdapter
import com.welranor.customdialog.BaseDialog
import com.welranor.utils.ui.DrawableUtils
import com.jaldaren.jinjihu.common.R
import com.jaldaren.jinjihu.common.mode.javabean.GridData
import com.jaldaren.jinjihu.common.mode.javabean.ShareResult
import com.jaldaren.jinjihu.common.utils.share.ShareUtils

class ShareDialog private constructor(context: Context, val shareResult: ShareResult) : BaseDialog(context, R.style.Dialog_BottonFormTop) {

    /**
     * The first GridData argument is the type that ShareUtils.share receives on a tap. The five
     * entries match the five grid columns set in initView, so they all fit in one row.
     */
    val gridItems: ArrayList<GridData> = arrayListOf(
            GridData(1, title = "微信", icon = R.mipmap.icon_share_wx),
            GridData(2, title = "朋友圈", icon = R.mipmap.icon_share_wx_pyq),
            GridData(3, title = "微博", icon = R.mipmap.icon_share_wb),
            GridData(4, title = "QQ", icon = R.mipmap.icon_share_qq),
            GridData(5, title = "QQ空间", icon = R.mipmap.icon_share_qq_zone)
    )
    /**
     * Built on first read, which happens in initView(), after gridItems and shareResult are set.
     */
    val adapter: CommonAdapter<GridData> by lazy {
        object : CommonAdapter<GridData>(context, R.layout.common_item_share, gridItems) {
            override fun convert(holder: ViewHolder, data: GridData) {
                holder.setImageResource(R.id.imageView, data.icon)
                holder.setText(R.id.titleTv, data.title)
            }

            override fun onItemClick(position: Int, parent: ViewGroup?, view: View?, data: GridData, id: Int) {
                super.onItemClick(position, parent, view, data, id)
                // Only an explicit true closes the dialog. False or null leaves it open so that
                // another target can be tried.
                ShareUtils.share(data.type, shareResult) { success, _ ->
                    if (success == true) {
                        // The qualifier is needed because a bare this inside the object expression
                        // refers to the adapter, not the dialog.
                        this@ShareDialog.dismissIfShowing()
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.common_dialog_share


    override fun initView() {
        val rootView = findViewById<ConstraintLayout>(R.id.rootView)
        // Only the top two corners are rounded, by 8 each, which suits a sheet anchored to the
        // bottom edge.
        rootView.background = DrawableUtils.createRoundDrawable(R.color.white, floatArrayOf(8f, 8f, 0f, 0f))
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = GridLayoutManager(context, 5)

        findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
        findViewById<TextView>(R.id.actionCancel).setOnClickListener {
            dismissIfShowing()
        }
    }

    override fun initWindow(params: WindowManager.LayoutParams) {
        super.initWindow(params)
        // Pins the sheet to the bottom of the screen, while getWindowWidth makes it span the full
        // width.
        params.gravity = Gravity.BOTTOM
    }

    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object {


        /**
         * Returns the dialog already showing, so the caller can keep it and dismiss it later.
         */
        fun show(context: Context, data: ShareResult): ShareDialog {
            val dialog = ShareDialog(context, data)
            dialog.show()
            return dialog
        }
    }
}
