/*
 * Builds a year-then-month picker from a list of month results. setData stores the months list,
 * adds a year title and a three-column year tag grid, and then shows the month tags for the chosen
 * year. The selected year's position is used as an index into the stored months, so the month
 * title and grid are created, refilled or removed whenever the year changes. Tapping a year clears
 * the month choice and rebuilds the months for that year. The getters read back the tag text at
 * each selected position. setData must run first, because both tag adapters are null until then,
 * so selectYearMonth, reset and the getters do nothing before it.
 */
package com.jaldaren.jinjihu.module.main.adapter.helper

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.click.OnItemClickListener
import com.welranor.adapter.recyclerview.vlayout.SingAdapter
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.DrawableUtils
import com.jaldaren.jinjihu.common.adapter.MultipleAdapterHelp
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.vlayout.TitleAdapter
import com.jaldaren.jinjihu.module.main.mode.javabean.NewListMonthResult

/**
 * 时间选择的help
 */
class TimeSelectHelper(recyclerView: RecyclerView) :
    MultipleAdapterHelp(recyclerView.context, recyclerView), LifecycleObserver {

    /**
     * This title section sits above the month grid. setData gives it its top margin, and it is
     * only added while a month grid is shown.
     */
    private val monthTitleAdapter = TitleAdapter(
        context,
        "选择月份",
        showLine = false,
        textSizeDp = 19f,
        typeface = Typeface.DEFAULT_BOLD
    )
    private val yearTitleAdapter = TitleAdapter(
        context, "选择年份",
        showLine = false,
        textSizeDp = 19f,
        typeface = Typeface.DEFAULT_BOLD
    )
    /**
     * Its tags are built from months in the same order, so selectedPosition is also an index into
     * months.
     */
    private var yearAdapter: TimeSelectTagAdapter? = null
    /**
     * This is null whenever the selected year has no entry in months. updateMonthTags creates it
     * on first need.
     */
    private var monthAdapter: TimeSelectTagAdapter? = null
    /**
     * updateMonthTags keeps this so it can look up the month list of the year that is currently
     * selected.
     */
    private var months: List<NewListMonthResult.Month>? = null
    init {
        // With no item animator, selection changes are redrawn without change animations.
        recyclerView.itemAnimator = null
    }

    /**
     * An empty or null year leaves the year selection as it is. The month is then matched against
     * the months of whatever year is selected. For example, year "2023" at index 1 sets
     * selectedPosition to 1, and month "5" is then searched for in months[1].
     */
    fun selectYearMonth(year: String?, month: String?) {
        if (year.isNullOrEmpty().not()) {
            yearAdapter?.apply {
                // This becomes -1 when there is no data or no tag equals year.
                selectedPosition = getData()?.indexOfFirst { it == year } ?: -1
                notifyDataSetChanged()
            }
        }
        if (month.isNullOrEmpty().not()) {
            updateMonthTags(month)
        }
    }

    private fun updateMonthTags(selectedMonth: String?) {
        // getOrNull(-1) gives null, so having no selected year takes the branch that removes the
        // month section.
        val month = months?.getOrNull(yearAdapter?.selectedPosition ?: -1)
        // A null or unmatched selectedMonth gives -1, so no month tag is highlighted.
        val selectedMonthIndex = month?.month?.indexOfFirst {
            it == selectedMonth
        } ?: -1

        if (month != null) {
            // The title and grid are added only once. Later years reuse the same grid through
            // replaceData, so the sections stay in the same order.
            if (monthAdapter == null) {
                // Each month value gets 月 appended, so 3 is shown as "3月". getSelectedMonth
                // removes it again.
                monthAdapter = TimeSelectTagAdapter(context, month.month?.map { "${it}月" })
                adapter.addSection(monthTitleAdapter)
                adapter.addSection(monthAdapter)
            } else {
                monthAdapter?.replaceData(month.month?.map { "${it}月" })
            }
            monthAdapter?.selectedPosition = selectedMonthIndex
            monthAdapter?.notifyDataSetChanged()
        } else {
            // This runs even if the month section was never added, and monthAdapter may already be
            // null here.
            adapter.removeSection(monthTitleAdapter)
            adapter.removeSection(monthAdapter)
            monthAdapter = null
        }
    }


    fun setData(
        months: List<NewListMonthResult.Month>?,
        selectYear: String,
        selectMonth: String
    ) {
        this.months = months
        monthTitleAdapter.layoutHelper.setMarginTop(DimensUtils.dip2px(20f))
        adapter.addSection(yearTitleAdapter)
        yearAdapter =
            TimeSelectTagAdapter(
                context,
                months?.map { it.year }
            ).apply {
                // The year tags are the years of months in list order. A selectYear that is not
                // among them leaves no year selected, and then no month section is shown.
                selectedPosition =
                    getData()?.indexOfFirst { it == selectYear } ?: -1
            }
        adapter.addSection(yearAdapter)
        // TimeSelectTagAdapter.onItemClick sets selectedPosition before calling super. So
        // updateMonthTags sees the newly tapped year here, and passing null clears the month
        // choice.
        yearAdapter?.setOnItemClickListener(object : OnItemClickListener<String?> {
            override fun onItemClick(
                viewType: Int,
                group: ViewGroup?,
                view: View?,
                data: String?,
                clickedPosition: Int
            ) {
                updateMonthTags(null)
            }
        })
        // This shows the months for the initial year with selectMonth highlighted.
        updateMonthTags(selectMonth)
    }

    /**
     * This gives "3" for a selected "3月", and null when no month grid exists or no month is
     * selected.
     */
    fun getSelectedMonth(): String? {
        return monthAdapter?.data
            ?.getOrNull(monthAdapter?.selectedPosition ?: -1)?.replace("月", "")
    }

    fun getSelectedYear(): String? {
        return yearAdapter?.data
            ?.getOrNull(yearAdapter?.selectedPosition ?: -1)
    }


    /**
     * With the year position at -1, updateMonthTags finds no year and removes the month title and
     * grid.
     */
    fun reset() {
        yearAdapter?.selectedPosition = -1
        yearAdapter?.notifyDataSetChanged()
        updateMonthTags(null)
    }

    /**
     * This is a three-column grid of text tags with a single selection, tracked by adapter
     * position. -1 means nothing is selected.
     */
    inner class TimeSelectTagAdapter(context: Context, datas: List<String>?) :
        SingAdapter<String>(context, R.layout.main_item_select_time, datas) {
        private val gridLayoutHelper = GridLayoutHelper(3)
        var selectedPosition = -1

        init {
            // With auto-expand off, tags in a short last row keep their column width instead of
            // stretching to fill the row.
            gridLayoutHelper.setAutoExpand(false)
            gridLayoutHelper.setPaddingLeft(DimensUtils.dip2px(15f))
            gridLayoutHelper.setPaddingRight(DimensUtils.dip2px(15f))
            gridLayoutHelper.setGap(DimensUtils.dip2px(15f))
            helper = gridLayoutHelper
        }

        override fun convert(holder: ViewHolder, item: String) {
            val titleTv = holder.getView<TextView>(R.id.titleTv)
            holder.setText(R.id.titleTv, item)
            val background = DrawableUtils.createSelector(
                DrawableUtils.createStrokeDrawable(
                    R.color.white,
                    R.color.gray_99,
                    2f,
                    0.5f
                ),
                DrawableUtils.createStrokeDrawable(
                    R.color.color_fff2f2,
                    R.color.colorPrimary,
                    2f,
                    0.5f
                )
            )
            titleTv.setBackground(background)
            titleTv.setTextColor(
                DrawableUtils.createColorStateList(
                    R.color.gray_66,
                    R.color.colorPrimary
                )
            )
            // The check icon and the selected state of the title both come from comparing the
            // position with selectedPosition. The selected state drives the selector background
            // and the colour list built above.
            holder.setVisible(R.id.iconIv, holder.itemPosition == selectedPosition)
            titleTv.setSelected(
                holder.itemPosition == selectedPosition
            )
        }

        override fun onItemClick(
            viewType: Int,
            group: ViewGroup?,
            view: View?,
            data: String,
            clickedPosition: Int
        ) {
            // Only the new position and the old one are rebound. The old one is skipped when it is
            // -1, because nothing was selected.
            val lastSelect = selectedPosition
            selectedPosition = clickedPosition
            notifyItemChanged(clickedPosition)
            if (lastSelect >= 0) {
                notifyItemChanged(lastSelect)
            }
            // super runs after selectedPosition is updated, so any click listener reads the new
            // selection.
            super.onItemClick(viewType, group, view, data, clickedPosition)
        }


    }
}
