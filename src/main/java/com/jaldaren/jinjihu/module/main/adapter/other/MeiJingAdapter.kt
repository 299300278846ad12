/*
 * Binds image cards that each carry a like icon and count, and keeps that like state in step
 * across lists. Tapping the icon sends likeNews with the opposite of the card's state. On success
 * the count and flag are flipped, only the like views are rebound through the "changDianZan"
 * payload, and the new state and id are posted on the "DIANZHAN" bus. Each instance built with a
 * LifecycleOwner context listens on that bus and updates matching items it holds. Item clicks open
 * the detail page for the item's id.
 */
package com.jaldaren.jinjihu.module.main.adapter.other

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.welranor.adapter.ViewHolder
import com.welranor.adapter.recyclerview.CommonAdapter
import com.welranor.livedatabus.EventBus
import com.welranor.utils.animator.AnimUtils
import com.jaldaren.jinjihu.common.mode.ApiCommon
import com.jaldaren.jinjihu.common.mode.javabean.MeiJingListData
import com.jaldaren.jinjihu.common.utils.extend.loadRoundImage
import com.jaldaren.jinjihu.common.utils.extend.formatCountWithSuffix
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.libcore.utils.extend.toast
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.module.main.R

class MeiJingAdapter(context: Context, datas: MutableList<MeiJingListData>?) : CommonAdapter<MeiJingListData>(context, datas) {
    override fun getLayoutId(): Int {
        return R.layout.main_item_meijing
    }

    init {
        // With a context that is not a LifecycleOwner, no listener is registered, and likes made
        // in other lists never reach this adapter.
        if (getContext() is LifecycleOwner) {
            // 收到点赞事件时刷新对应条目
            EventBus.get("DIANZHAN").registerLifecycle(getContext() as LifecycleOwner, Observer<Pair<Boolean, Int>?> { pair ->
                if (pair != null) {
                    // Every item with a matching id whose state differs is updated (the tapped card
                    // already is). The "changDianZan" payload makes v rebind only the like views.
                    getData()?.forEachIndexed { index, meiJingListData ->
                        if (meiJingListData.id == pair.second && meiJingListData.isZan != pair.first) {
                            meiJingListData.isZan = pair.first
                            // The count moves by one in the direction of the new state. For
                            // example, posting (true, 42) to an unliked item 42 with 10 likes
                            // makes it liked with 11.
                            if (pair.first) meiJingListData.zanNums++ else meiJingListData.zanNums--
                            notifyItemChanged(index, "changDianZan")
                        }
                    }
                }
            })
        }
    }

    fun bindZanState(holder: ViewHolder, t: MeiJingListData) {
        // The count is shown through formatCountWithSuffix. The icon switches to the selected
        // drawable while isDianzahn() is true.
        holder.setText(R.id.dianzhanNumber, t.zanNums.formatCountWithSuffix())
        holder.setImageResource(R.id.dianzhanIv, if (t.isDianzahn()) R.mipmap.main_icon_dianzhan_select else R.mipmap.main_icon_dianzhan_no)
    }

    override fun convert(holder: ViewHolder, t: MeiJingListData) {
        // The position is read once at bind time, and the network callback below uses it later to
        // refresh this card.
        val position = holder.itemPosition
        holder.getImageView(R.id.imageView).loadRoundImage(t.imageOne, 4f)
        bindZanState(holder, t)
        holder.setOnClickListener(R.id.dianzhanIv) { view ->
            ApiCommon.api.likeNews(HttpCallbackHandle.get(getContext()).apply { withDialogEnabled(false) }, !t.isDianzahn(), t.id) {
                if (it.isSucceed()) { // 点赞成功
                    t.apply {
                        // This line runs before isZan is reassigned on the next line, so the count
                        // follows the state from before the tap.
                        if (isDianzahn()) zanNums-- else zanNums++
                        isZan = !isDianzahn()
                        // The shake plays only when isDianzahn() reports liked after the flip.
                        if (isDianzahn()) {
                            AnimUtils.scaleShake(view, 0.85f, 6f).start()
                        }
                    }
                    notifyItemChanged(position, "changDianZan")
                    // Other adapters on the bus update their copies of this item. The observer in
                    // init skips any item already in the posted state.
                    EventBus.get("DIANZHAN").post(Pair(t.isDianzahn(), t.id))
                } else {
                    // On failure no local state changes, and the result is shown through toast().
                    it.toast()
                }
            }

        }
    }

    override fun convert(holder: ViewHolder, t: MeiJingListData, payloads: MutableList<Any>): Boolean {
        // A "changDianZan" refresh rebinds only the count and icon, leaving the image and click
        // listener as bound. Any other payload goes to the base class.
        if (payloads.contains("changDianZan")) {
            bindZanState(holder, t)
            return true
        }
        return super.convert(holder, t, payloads)
    }

    override fun onItemClick(viewType: Int, group: ViewGroup?, view: View?, data: MeiJingListData, position: Int) {
        super.onItemClick(viewType, group, view, data, position)
        RouterJump.openMeijingDetails(data.id)
    }

}
