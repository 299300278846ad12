/*
 * Lists collected items in a vlayout linear layout, with two row layouts: items whose showType is
 * 4 use layout 4, and every other item uses layout 2. In edit mode each row shows a checkbox and
 * its content shifts right by 33dp. Selection is stored as adapter positions in selectedIds;
 * checkbox changes, row taps and setSelectAll all modify this set, and getSelectedCollectionIds
 * converts it into item ids. Rebinds that carry the "animChek" payload refresh only the checkbox.
 * Outside edit mode, tapping a row calls the item's own jump().
 */
package com.jaldaren.jinjihu.module.user.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.multiltem.MultipleSingAdapter
import com.welranor.animcheckbox.AnimCheckBox
import com.welranor.utils.other.DimensUtils
import com.welranor.utils.ui.extend.getOriginalBottomMargin
import com.welranor.utils.ui.extend.setMargins
import com.jaldaren.jinjihu.common.utils.extend.loadImage
import com.jaldaren.jinjihu.common.utils.extend.showVideoMask
import com.jaldaren.jinjihu.module.user.R
import com.jaldaren.jinjihu.module.user.mode.javabean.CollectData

class MyCollectAdapter(context: Context, datas: List<CollectData>?) : MultipleSingAdapter<CollectData>(context, datas) {
    private val layoutHelper = LinearLayoutHelper()
    private var editMode = false
    /**
     * Holds adapter positions, not data ids; getSelectedCollectionIds maps them to ids.
     */
    private var selectedIds: HashSet<Int> = HashSet()
    private var showRecordTime = false
    /**
     * Receives true when the number of selected positions equals itemCount, e.g. 5 of 5 rows gives
     * true.
     */
    private var onSelectAllListener: ((Boolean) -> Unit)? = null

    fun setOnSelectAllListener(listener: ((Boolean) -> Unit)?) {
        this.onSelectAllListener = listener
    }

    fun getOnSelectAllListener(): ((Boolean) -> Unit)? {
        return onSelectAllListener
    }

    /**
     * View type numbers must match the values returned by getItemViewType below.
     */
    init {
        setLayoutHelper(layoutHelper)
        // 添加不同类型的布局
        addItemType(2, R.layout.user_item_collect_type2)
        addItemType(4, R.layout.user_item_collect_type4)
    }

    /**
     * A null item, like any showType other than 4, falls back to type 2.
     */
    override fun getItemViewType(position: Int, data: CollectData?): Int {
        return if (data?.showType == 4) {
            4
        } else 2
    }


    override fun convert(holder: ViewHolder, data: CollectData) {
        // 处理复选框状态
        val checkBox = holder.getView<AnimCheckBox>(R.id.animCheckBox)
        // Detach the previous listener first, so restoring the state on a recycled row does not
        // fire a listener bound to an earlier holder.
        checkBox!!.setOnCheckedChangeListener(null)
        if (editMode) {
            checkBox.setVisibility(View.VISIBLE)
            holder.getView<View>(R.id.contentView)!!.setTranslationX(DimensUtils.dip2px(33f).toFloat())
            // Restores the checked state from selectedIds; the payload path further down passes
            // true in place of false.
            checkBox.setChecked(isSelected(holder.itemPosition), false)
            checkBox.setOnCheckedChangeListener(object : AnimCheckBox.OnCheckedChangeListener {
                override fun onCheckedChanged(checkBox: AnimCheckBox?, isChecked: Boolean): Boolean {
                    if (isChecked) {
                        // Reads holder.itemPosition when the check changes, so the current
                        // position of the row is used, not the one it had at bind time.
                        selectedIds.add(holder.itemPosition)
                    } else {
                        selectedIds.remove(holder.itemPosition)
                    }
                    // 回调全选状态
                    onSelectAllListener?.invoke(selectedIds.size == itemCount)
                    return false
                }
            })
        } else {
            checkBox.setVisibility(View.GONE)
            // Translation is reset to 0 because a recycled row may still be shifted from edit
            // mode.
            holder.getView<View>(R.id.contentView)!!.setTranslationX(DimensUtils.dip2px(
                    getContext(),
                    0f
            ).toFloat())
        }

        // 根据不同的类型设置不同的数据
        when (holder.getItemViewType()) {
            2 -> bindVideoItem(holder, data)
            4 -> bindTextItem(holder, data)
        }
    }


    private fun bindVideoItem(holder: ViewHolder, data: CollectData) {
        holder.setVisible(R.id.ztFlag, false)
        holder.setVisible(R.id.closeButton, false)
        holder.getImageView(R.id.imageView).loadImage(data.imageOne, 4f, false, R.color
            .color_f6f5f5)
        holder.setText(R.id.titleTv, data.title)
        // The info line shows recordTime when setShowRecordTime(true) was called, and the source
        // time otherwise.
        holder.setText(R.id.otherInfoTv, if (showRecordTime) data.recordTime else data.getSrcTime())
        val mengchengIv = holder.getImageView(R.id.mengchengIv)
        mengchengIv.showVideoMask(4f, isVideo = data.isVideo())
    }

    private fun bindTextItem(holder: ViewHolder, data: CollectData) {
        // 设置纯文本数据
        holder.setText(R.id.titleTv, data.title)
        holder.setText(R.id.subTitleTv, data.summary)
        holder.setVisible(R.id.subTitleTv, !data.summary.isNullOrEmpty())
        holder.setText(R.id.otherInfoTv, data.getSrcTime(20))
        // If the next row is also a text row, the bottom margin is set to 0 so consecutive text
        // cards join; otherwise the original bottom margin is restored.
        if (getItemViewType(holder.itemPosition + 1) == holder.getItemViewType()) {
            holder.getView<View>(R.id.bgView)!!.setMargins(bottom = 0)
        } else {
            holder.getView<View>(R.id.bgView)!!.setMargins(bottom = (holder.getView<View>(R.id.bgView)).getOriginalBottomMargin())
        }
    }

    fun isSelected(position: Int): Boolean {
        return selectedIds.contains(position)
    }


    /**
     * Positions whose item is missing, or whose id is null, give 0. The order follows HashSet
     * iteration, not list order.
     */
    fun getSelectedCollectionIds(): List<Int> {
        val ids = ArrayList<Int>(selectedIds.size)
        for (position in selectedIds) {
            val data = getItem(position)
            ids.add(data?.collectionOrRecordId ?: 0)
        }
        return ids
    }

    fun setShowRecordTime(showRecordTime: Boolean) {
        this.showRecordTime = showRecordTime
    }

    /**
     * In edit mode a tap toggles the position and rebinds only the checkbox through the payload;
     * outside edit mode the item handles its own navigation.
     */
    override fun onItemClick(viewType: Int, group: ViewGroup?, view: View?, data:
    CollectData?,
                   position: Int) {
        super.onItemClick(viewType, group, view, data, position)
        if (editMode) {
            if (selectedIds.contains(position)) {
                selectedIds.remove(position)
            } else {
                selectedIds.add(position)
            }
            notifyItemChanged(position, "animChek")
        } else {
            // 点击跳转
            data?.jump()
        }
    }

    /**
     * Entering edit mode clears earlier selections; leaving keeps them. Neither case calls notify,
     * so visible rows change only when they are next bound.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        if (editMode) {
            selectedIds.clear()
        }
    }

    /**
     * Selecting all adds every position from 0 to itemCount-1, e.g. 0 to 3 for 4 rows; deselecting
     * empties the set. Both then refresh the checkboxes through the payload.
     */
    fun setSelectAll(isSelectAll: Boolean) {
        if (isSelectAll) {
            val total = itemCount
            for (i in 0 until total) {
                selectedIds.add(i)
            }
        } else {
            selectedIds.clear()
        }
        notifyItemRangeChanged(0, itemCount, "animChek")
    }

    /**
     * Returning true marks a payload rebind as handled so the full convert is skipped; other
     * payloads go to the base class.
     */
    override fun convert(holder: ViewHolder, data: CollectData, payloads: MutableList<Any>): Boolean {
        if (payloads.contains("animChek")) {
            if (editMode) {
                val checkBox = holder.getView<AnimCheckBox>(R.id.animCheckBox)
                checkBox!!.setChecked(isSelected(holder.itemPosition), true)
            }
            return true
        }
        return super.convert(holder, data, payloads)
    }
}
