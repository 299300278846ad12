/*
 * Search screen that switches between a saved-keyword history list and a tabbed pager of result
 * fragments. A search starts from the keyboard's search action or a history tap, and both go
 * through doSearch. doSearch saves the keyword. If results are already showing, it pushes the new
 * keyword into the existing tab fragments and refreshes them. Otherwise it asks the view model for
 * tabs, and the tabDatas observer builds the pager. Back and the clear icon return from results to
 * history.
 */
package com.jaldaren.jinjihu.module.main.view.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.core.fragment.BaseFragment
import com.welranor.core.mvvm.BaseMvvmActivity
import com.welranor.core.mvvm.IViewModel
import com.welranor.utils.ui.DrawableUtils
import com.welranor.utils.ui.KeyboardUtils
import com.welranor.utils.ui.SuperToast
import com.welranor.utils.ui.extend.isVisible
import com.welranor.utils.ui.extend.visibleOrGone
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.helper.SearchAdapterHelper
import com.jaldaren.jinjihu.module.main.viewmodel.SearchViewModel
import com.welranor.xviewpager.fragment.FragmentPagerAdapter
import kotlinx.android.synthetic.main.main_activity_search.*

@IViewModel(SearchViewModel::class)
@Route(path = "/home/activity/search")
class SearchActivity : BaseMvvmActivity<SearchViewModel>(), TextWatcher {

    override fun observeData() {
        super.observeData()
        // Each history emission hides results and passes both the stored history and the emitted
        // value to the helper.
        viewModel.jiluData.observe(this, Observer {
            resultRoot.visibleOrGone(false)
            recyclerViewJilu.visibleOrGone(true)
            //搜索的记录
            jiluHelper.showSearchResults(viewModel.getSearchHistory(), it)
        })
        viewModel.tabDatas.observe(this, Observer { datas ->
            resultRoot.visibleOrGone(true)
            recyclerViewJilu.visibleOrGone(false)
            // A null or empty tab list shows the empty state without touching any earlier
            // pagerAdapter.
            if (datas == null || datas.isEmpty()) {
                showEmpty("什么都没有")
            } else {
                val build = FragmentPagerAdapter.Builder.create(supportFragmentManager)
                var index = 0
                // Each tab becomes a routed search fragment carrying the current keyword and its
                // type. The index ends on the last tab flagged isSelect == 1: flags [0,1,1] open
                // position 2, and no flag opens position 0.
                datas.forEachIndexed { i, it ->
                    build.addItem("/home/fragment/search")
                            .addParam("FLAG_SEARCH_KEYWORD", viewModel.keyword)
                            .addParam("FLAG_TYPE", it.type)
                            .setTitle(it.typeName)
                            .ok()
                    if (it.isSelect == 1) {
                        index = i
                    }
                }
                build.setCache(true)
                // Kept in a field so doSearch can update these fragments later instead of
                // rebuilding the tabs.
                pagerAdapter = build.build()
                viewPager.adapter = pagerAdapter
                viewPager.currentItem = index

            }
        })
    }

    override fun initView() {
        actionCancel.setOnClickListener {
            finish()
        }
        searchFl.background = DrawableUtils.createRoundDrawable(R.color.color_f4f4f4, 20f)
        DrawableUtils.textViewDrawable(editText, R.drawable.ic_search).apply {
            color(R.color.gray_99)
            location(1)
            size(14)
            set()
        }
        // After clearing, resultRoot is gone, so the next doSearch takes the getTabs path rather
        // than refreshing the existing fragments.
        editClearIv.setOnClickListener {
            editText.setText("")
            resultRoot.visibility = View.GONE
            recyclerViewJilu.visibility = View.VISIBLE
        }
        editText.addTextChangedListener(this)
        // Only the IME search action is consumed; any other action returns false so default
        // handling still runs.
        editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_activity_search
    }

    // While results are visible, back returns to the history list instead of closing the screen.
    override fun onBackPressed() {
        if (resultRoot.isVisible()) {
            resultRoot.visibility = View.GONE
            recyclerViewJilu.visibility = View.VISIBLE
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(editText)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The clear icon shows only when the box holds at least one character.
        editClearIv.visibleOrGone(s.length > 0)
    }
    // Lazy because it needs recyclerViewJilu and viewModel. A tapped history entry fills the box
    // and reruns the normal search path.
    val jiluHelper by lazy {
        SearchAdapterHelper(recyclerViewJilu, viewModel).apply {
            setItemClickListener {
                editText.setText(it.keywords)
                doSearch()
            }
        }
    }
    var pagerAdapter: FragmentPagerAdapter? = null
    private fun doSearch() {
        KeyboardUtils.hideKeyboard(editText)
        // Empty input stops here with a toast, so nothing is saved and no tabs are requested.
        if (editText.text.toString().isEmpty()) {
            SuperToast.showMessage("请输入搜索内容")
            return
        }
        viewModel.keyword = editText.text.toString()
        viewModel.saveKeyword()
        // Reuse path: updating pagerItems covers fragments created later. Fragments that already
        // exist get their arguments changed and refresh(0, ...) called. Positions whose fragment
        // is null are skipped.
        if (resultRoot.isVisible() && pagerAdapter != null) {
            // 找到每一个fragment并刷新
            pagerAdapter!!.pagerItems.forEach {
                it.addParam("FLAG_SEARCH_KEYWORD", viewModel.keyword)
            }
            for (position in 0 until pagerAdapter!!.count) {
                val item: BaseFragment? = pagerAdapter?.getFragment(position) as BaseFragment?
                if (item != null) {
                    item.arguments?.putString("FLAG_SEARCH_KEYWORD", viewModel.keyword)
                    item.refresh(0, item.arguments)
                }
            }
        } else {
            // The tabs come back through tabDatas, whose observer rebuilds the pager with the new
            // keyword.
            viewModel.getTabs()
        }
    }
}
