/*
 * Shows the paged list of sent C-box records and opens a record's detail screen on tap.
 * Pull-to-refresh and load-more both call viewModel.loadSendRecords, which publishes pages to
 * sendRecords, and the observer hands each page to the RecyclerViewWrapper. A change of
 * sendFilter, which the filter dialog writes for non-zero tabs, reloads from the first page. When
 * sendFilter already holds a value, that observer also runs as the view starts, giving the first
 * load.
 */
package com.quarenia.trade.modules.cbox.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper
import com.quarenia.trade.databinding.FragmentBaseRecyclerViewBinding
import com.quarenia.trade.model.cbox.CBoxSendDataBean
import com.quarenia.trade.modules.cbox.CBoxDetailActivity
import com.quarenia.trade.modules.cbox.binder.CBoxSendRecordBinder
import com.quarenia.trade.modules.cbox.viewmodel.CBoxRecordViewModel

class CBoxRecordListFragment : BaseViewBindingFragment<FragmentBaseRecyclerViewBinding>() {

    private val viewModel by activityViewModels<CBoxRecordViewModel>()
    private lateinit var pagingHelper: RecyclerViewWrapper<CBoxSendDataBean>
    private lateinit var adapter: MultiHolderAdapter<CBoxSendDataBean>

    override fun getLayoutId(): Int {
        // Throws when called; the view here is reached through binding.
        throw AbstractMethodError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MultiHolderAdapter<CBoxSendDataBean>(requireContext()).apply {
            // View type 0 uses CBoxSendRecordBinder; its child event 0 opens the detail screen for
            // the tapped record's id, and other event types are ignored.
            registerViewType(0, CBoxSendRecordBinder())
                .setChildEventListener { _, eventType, _, o ->
                    when (eventType) {
                        0 -> {
                            val dataBean = o.obj as CBoxSendDataBean
                            CBoxDetailActivity.startSend(requireContext(), dataBean.id)
                        }
                    }
                }
        }

        pagingHelper = RecyclerViewBuilder<CBoxSendDataBean>(binding.recyclerView)
            .setPullRefreshView(SwipeRefreshWrapper(binding.refreshLayout))
            .setEmptyView(binding.emptyView)
            .setListener(object : EmptyLoadListener() {
                override fun onRefresh() {
                    // true asks for the first page, false for the next one.
                    viewModel.loadSendRecords(this@CBoxRecordListFragment, true)
                }

                override fun onLoadMore() {
                    viewModel.loadSendRecords(this@CBoxRecordListFragment, false)
                }
            }).setAdapter(adapter)
            .build()

        viewModel.sendRecords.observe(viewLifecycleOwner) {
            // A null value only signals the wrapper that data changed; otherwise it receives page
            // == 1 as the first-page flag, together with the items and hasNext.
            if (it == null) {
                pagingHelper.onDataChanged()
            } else {
                pagingHelper.updateData(it.page == 1, it.data, it.hasNext)
            }
        }

        viewModel.sendFilter.observe(viewLifecycleOwner) {
            // Any filter change restarts loading from the first page.
            viewModel.loadSendRecords(this, true)
        }
    }
}
