/*
 * Shows one paged list of saved items, or of browsing history when the FLAG_IS_HISTORY extra is
 * true, and keeps a toolbar edit toggle in step with the list fragment. parseIntent() sets
 * isHistory, and both the title and the lazily built adapter read it, so it has to be set before
 * setupViews() runs. isEditing changes only through setEditMode(), which also swaps the toolbar
 * action.
 */
package com.jaldaren.jinjihu.module.user.view.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.activity.BaseActivity
import com.welranor.supertoobar.ImageAction
import com.welranor.supertoobar.TextAction
import com.welranor.xviewpager.fragment.FragmentPagerAdapter
import com.welranor.xviewpager.fragment.FragmentPagerItem
import com.jaldaren.jinjihu.module.user.R
import com.jaldaren.jinjihu.module.user.view.fragment.MyCollectFragment
import kotlinx.android.synthetic.main.user_activity_my_collect.*

/**
 * 功能介绍：我的收藏
 */
@Route(path = "/user/activity/mycollect")
class MyCollectActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.user_activity_my_collect
    }

    /**
     * @return 是否是历史记录
     */
    var isHistory = false
    override fun setupViews() {
        toolBar.setBack(this)
        // This title is fixed here, so it reflects isHistory as it stands when setupViews() runs.
        toolBar.setTitle(if (isHistory) "历史浏览" else "我的收藏")
        // A tap asks the current fragment to switch to the opposite mode, and the activity flips
        // its own state only when the fragment returns true.
        toolBar.setOnActionClickListener { index, action ->
            if ((adapter.currentFragment as MyCollectFragment).setEditMode(!isEditing)) {
                setEditMode(!isEditing)
            }
        }
        setEditMode(false)
        viewPage.adapter = adapter
    }

    /**
     * @return 是否正在编辑
     */
    var isEditing = false

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        isHistory = intent.getBooleanExtra("FLAG_IS_HISTORY", isHistory)
    }

    // A message from the fragment at index 1 drops the activity back out of edit mode.
    override fun onFragmentMessage(index: Int, intent: Bundle?) {
        super.onFragmentMessage(index, intent)
        if (index == 1) {
            setEditMode(false)
        }
    }

    // Replaces every toolbar action with exactly one: the text action when editing, the edit icon
    // otherwise.
    fun setEditMode(boolean: Boolean) {
        isEditing = boolean
        toolBar.removeAllActions()
        if (boolean) {
            toolBar.addAction(TextAction(toolBar, "完成").apply { build() })
        } else {
            toolBar.addAction(ImageAction(toolBar, R.mipmap.user_icon_edit).apply { build() })
        }
    }

    // Built on first access, at the viewPage assignment in setupViews(), with one page whose
    // FLAG_IS_HISTORY parameter is isHistory at that moment.
    val adapter: FragmentPagerAdapter by lazy {
        FragmentPagerAdapter.Builder.create(supportFragmentManager).run {
            addItem(FragmentPagerItem.get("/user/fragment/mycollect").addParam("FLAG_IS_HISTORY", isHistory))
            build()
        }
    }
}
