package com.jaldaren.jinjihu.module.main.view.fragment

import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.welranor.adapter.recyclerview.vlayout.MultipleAdapter
import com.welranor.core.listener.a
import com.welranor.core.mvvm.IViewModel
import com.welranor.loadswitch.ContextData
import com.welranor.utils.other.DimensUtils
import com.welranor.xrecycleview.SuperRecyclerView
import com.welranor.xrecycleview.divider.HorizontalDividerItemDecoration
import com.jaldaren.jinjihu.common.adapter.multiple.CommonMultipleAdapter
import com.jaldaren.jinjihu.libcore.mvvm.view.BaseSuperListFragment
import com.jaldaren.jinjihu.libcore.utils.extend.showEmpty
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.adapter.vlayout.SubjectAdapter
import com.jaldaren.jinjihu.module.main.viewmodel.SubjectListModel
import kotlinx.android.synthetic.main.main_activity_subject_list.*

/**
 * 专题
 */
@IViewModel(SubjectListModel::class)
@Route(path = "/home/fragment/subject/list")
class SubjectListFragment : BaseSuperListFragment<SubjectListModel>() {



    // Starts with null data; requireContext throws if first touched before the fragment is
    // attached.
    val subjectAdapter by lazy {
        SubjectAdapter(requireContext(), null)
    }

    override fun h(): Int {
        return R.layout.main_activity_subject_list
    }

    override val adapter: MultipleAdapter get() {
        return multipleAdapter
    }

    // Reads recyclerView, so first access must happen after the view is created; subjectAdapter is
    // its only section, so all list updates go through it.
    val multipleAdapter: MultipleAdapter by lazy {
        CommonMultipleAdapter(recyclerView).apply {
            addAdapters(subjectAdapter)
        }.adapter
    }

    override fun j() {
        A().loadListData()
    }

    override fun k() {
        super.k()
        this.A().findData.observe(this, Observer {
            subjectAdapter.replaceData(it)
            // A full redraw follows each new list, and the empty state is checked only after the
            // new data is in place.
            subjectAdapter.notifyDataSetChanged()
            if (subjectAdapter.isEmpty)
                showEmpty()
        })
    }

    override fun m() {
        e.q()
        e.p("专题")
        recycleView.c(HorizontalDividerItemDecoration.Builder(requireContext()).apply {
            q(R.dimen.dp_5)
            m(R.color.translucent)
            z(DimensUtils.a(15f))
        }.u())
        // loadListData takes no page argument, so the whole list arrives at once and refresh below
        // reloads all of it.
        recycleView.setLoadMoreEnabled(false)
    }

    override fun onRefresh() {
        A().loadListData()
    }

    override fun onResume() {
        super.onResume()
        g().B().n()
    }

    override fun getSuperRecyclerView(): SuperRecyclerView {
        // Throws if called after the view has been destroyed.
        return recycleView!!
    }

    override fun u(data: ContextData?) {
        a.a(this, data)
        A().loadListData()
    }

    override fun w(data: ContextData?) {
        a.a(this, data)
        A().loadListData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
