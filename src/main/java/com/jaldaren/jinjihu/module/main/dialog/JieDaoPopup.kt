/*
 * Shows a full-width popup listing streets, where picking one marks it as the only selected
 * street, reports it through onItemSelected and closes the popup. The caller passes in the list
 * and the height, and sets onItemSelected before the user clicks. The list's setup happens once,
 * but its rows are reloaded from streetList each time initViews runs.
 */
package com.jaldaren.jinjihu.module.main.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.CommonAdapter
import com.welranor.easypopup.EasyPopup
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.ScreenInfoUtils
import com.welranor.xrecycleview.divider.HorizontalDividerItemDecoration
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.mode.javabean.StreetData
import kotlinx.android.synthetic.main.main_popup_jiedao.view.*

class JieDaoPopup(context: Context, datas: List<StreetData>?, height: Int) : EasyPopup(context, R.layout.main_popup_jiedao) {
    private var streetList = datas
    // Built lazily on first use in initViews with no rows, so the data arrives only through
    // replaceData below.
    val adapter: CommonAdapter<StreetData> by lazy {
        object : CommonAdapter<StreetData>(context, R.layout.main_popup_item_jiedao, null) {
            override fun convert(holder: ViewHolder, t: StreetData) {
                holder.setText(R.id.titleTv, t.name)
                holder.setVisible(R.id.checkIv, t.select)
            }

            override fun onItemClick(
                viewType: Int,
                viewGroup: ViewGroup?,
                view: View?,
                data: StreetData,
                position: Int
            ) {
                // The listener runs before the select flags change, so while it runs, the old
                // selection is still marked on the list items.
                onItemSelected?.invoke(data)
                // Only the clicked street stays selected
                getData()?.forEach { it.select = false }
                data.select = true
                this@JieDaoPopup.dismiss()
            }

        }
    }
    var onItemSelected: ((StreetData) -> Unit)? = null

    init {
        setWidth(ScreenInfoUtils.getWidth())
        setHeight(height)
    }

    override fun initViews(contentView: View) {
        super.initViews(contentView)
        // A tap on the popup's root view, outside any row, closes it.
        contentView.setOnClickListener { dismiss() }
        // The null check keeps the layout manager, divider and adapter from being added twice if
        // initViews runs again on the same view.
        if (contentView.recyclerView.layoutManager == null) {
            contentView.recyclerView.layoutManager = LinearLayoutManager(contentView.context)
            contentView.recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(contentView.context)
                    .sizeResId(R.dimen.dp_0_8)
                    .margin(DimensUtils.dip2px(15f))
                    .colorResId(R.color.color_f6f5f5)
                    .build()
            )
            contentView.recyclerView.adapter = adapter
        }
        // This runs on every initViews call, so the rows always show the current streetList and
        // its select flags.
        adapter.replaceData(streetList)
        adapter.notifyDataSetChanged()
    }

}
