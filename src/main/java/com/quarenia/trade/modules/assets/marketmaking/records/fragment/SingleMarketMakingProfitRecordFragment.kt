/*
 * Shows a paged list of profit records for the market and role held in RoleFilterViewModel. A
 * single page counter drives every request: a filter change and pull-to-refresh reset it to 1 and
 * fetch, while the scroll listener increments it and fetches the next page. A response for page 1
 * replaces the adapter content and later pages append to it. A failed later page rolls the counter
 * back, and onFinish re-arms the refresh spinner and the scroll listener after every request.
 */
package com.quarenia.trade.modules.assets.marketmaking.records.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page1
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentSingleMarketMakingProfitRecordBinding
import com.quarenia.trade.model.marketmaking.SingleMarketMakingProfitRecord
import com.quarenia.trade.modules.assets.marketmaking.records.adapter.SingleMarketMakingProfitRecordAdapter
import com.quarenia.trade.modules.assets.marketmaking.records.viewmodels.RoleFilterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.uicommon.utils.toast.ToastUtils2

class SingleMarketMakingProfitRecordFragment :
    BaseViewBindingFragment<FragmentSingleMarketMakingProfitRecordBinding>() {

    private val viewModel: RoleFilterViewModel by activityViewModels()

    /**
     * One-based page of the next or current request. It is incremented before a load-more request
     * and decremented if that request fails.
     */
    private var page = 1
    private val recordAdapter by lazy {
        SingleMarketMakingProfitRecordAdapter(requireContext())
    }
    private val loadMoreListener: OnScrollToBottomListener =
        object : OnScrollToBottomListener() {
            // For example, with page 2 loaded, reaching the bottom requests page 3. If that fails,
            // page returns to 2, so the next scroll asks for page 3 again.
            override fun onReachBottom() {
                page++
                fetchRecords()
            }
        }

    private fun fetchRecords() {
        // Filter values are read at call time, and each page holds 10 records.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchSingleMarketMakingProfitRecordList(
                viewModel.marketFilter,
                viewModel.roleFilter,
                page,
                10,
            ),
            object : CommonObserver<HttpResult<Page1<SingleMarketMakingProfitRecord>>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                    // A failed first page shows the empty state and keeps page at 1. A failed
                    // later page keeps the existing rows and only rolls the counter back.
                    if (page == 1) {
                        showEmptyState()
                    } else {
                        page--
                    }
                }

                // Runs after both success and failure, stopping the refresh spinner and clearing
                // the listener's loading state so another bottom reach can fire.
                override fun onFinish() {
                    binding.refreshLayout.isRefreshing = false
                    loadMoreListener.resetLoading()
                }

                override fun onSuccess(result: HttpResult<Page1<SingleMarketMakingProfitRecord>>?) {
                    // A null result or null data returns here without touching the list or the
                    // listener's enabled state.
                    val data = result?.data ?: return
                    val records = data.data
                    showRecordList()
                    // Labels are set before the records reach the adapter. record.date must be
                    // numeric, because toLong throws NumberFormatException otherwise.
                    fillMonthDisplay(records)
                    if (page == 1) {
                        // Page 1 replaces the whole list. An empty first page switches back to the
                        // empty state right after showRecordList.
                        recordAdapter.records = records.toMutableList()
                        recordAdapter.notifyDataSetChanged()
                        if (records.isEmpty()) {
                            showEmptyState()
                        }
                    } else {
                        recordAdapter.addRecords(records)
                    }
                    // Turns off load-more once the server marks this page as the last.
                    loadMoreListener.setEnabled(!data.isLastPage)
                }

            }
        )

    }

    private fun fillMonthDisplay(records: List<SingleMarketMakingProfitRecord>) {
        records.forEach { record ->
            val timestampMillis = record.date.toLong()
            record.monthDisplay = TimeUtils.formatMonthLabel(
                context,
                timestampMillis,
            )
        }
    }

    private fun showRecordList() {
        binding.emptyText.visibility = View.GONE
        binding.recordList.visibility = View.VISIBLE
    }

    private fun showEmptyState() {
        binding.emptyText.visibility = View.VISIBLE
        binding.recordList.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each filter change restarts at page 1 and sets whether the adapter shows totals. If the
        // filter already holds a value, this observer also triggers the first load.
        viewModel.filter.observe(viewLifecycleOwner) {
            page = 1
            recordAdapter.showTotal = it.isAllRole
            fetchRecords()
        }
        binding.recordList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recordAdapter

            // The header is inflated with recordList as parent for layout params but is not
            // attached by the inflater.
            setHeaderView(
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.layout_assets_history_month_new,
                        this,
                        false
                    )
            )
            setNestedScrollingEnabled(true)
            addOnScrollListener(loadMoreListener)
        }

        // Resetting to page 1 makes the response replace the list instead of appending.
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            fetchRecords()
        }
    }

}
