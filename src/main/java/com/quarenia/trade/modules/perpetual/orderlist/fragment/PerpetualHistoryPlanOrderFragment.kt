/*
 * Shows history plan orders for the selected perpetual market, ten per page, using a view model
 * owned by the parent fragment. Five LiveData sources in that view model each call reloadData,
 * which restarts at page 1 when the user has a token and otherwise empties the list without a
 * request. Scrolling to the bottom, or a tpSlRefresh signal while more pages remain, requests
 * currentPage + 1. availableMarketType selects the normal or demo trading endpoint and is passed
 * to each row view holder. A DiffUtil callback keyed on orderId lets the list match old and new
 * rows.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualMainHistoryOrderSubtabListBinding
import com.quarenia.trade.databinding.ItemPerpetualHistoryOrderBinding
import com.quarenia.trade.model.perpetual.PerpetualHistoryPlanOrder
import com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder.PerpetualPlanOrderViewHolder
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.DividerItemDecoration
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.utils.toast.ToastUtils2

class PerpetualHistoryPlanOrderFragment : BaseViewBindingFragment<FragmentPerpetualMainHistoryOrderSubtabListBinding>() {

    /**
     * requireParentFragment throws unless this fragment is hosted inside another fragment, whose
     * view model it then shares.
     */
    private val viewModel by viewModels<PerpetualTransactionViewModel>({ requireParentFragment() })

    private var currentPage = 1
    /**
     * Copy of the last response's isHasNext; only the tpSlRefresh observer reads it.
     */
    private var hasNextPage = false

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvData.setup(object : SimpleLoadMoreRecyclerView.ViewHolderFactory<PerpetualHistoryPlanOrder> {
            override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualHistoryPlanOrder> {
                // Each row receives the market type current when it is created, or 1 if it is
                // unset.
                return PerpetualPlanOrderViewHolder(
                    requireContext(),
                    ItemPerpetualHistoryOrderBinding.inflate(layoutInflater, parent, false),
                    viewModel.availableMarketType.value ?: 1,
                )
            }
        }, object : OnScrollToBottomListener() {
            override fun onReachBottom() {
                fetchPage(currentPage + 1)
            }
        })
        binding.rvData.setEmptyView(binding.flEmptyView)
        binding.rvData.setDiffItemCallback(PlanOrderDiffCallback())
        binding.rvData.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                0, 16, 0, 0, true,
                true
            )
        )

        viewModel.hideOtherMarketLive.observe(viewLifecycleOwner) {
            reloadData()
        }

        viewModel.marketInfoSource.observe(viewLifecycleOwner) {
            reloadData()
        }

        viewModel.tradingEnabledLive.observe(viewLifecycleOwner) {
            reloadData()
        }

        viewModel.segmentCountLive.observe(viewLifecycleOwner) {
            reloadData()
        }

        viewModel.tpSlRefresh.observe(viewLifecycleOwner) {
            // Acts only while visible and more pages remain; clearing hasNextPage first means a
            // second signal before the response cannot request the same page again. With
            // currentPage 2 and hasNextPage true, page 3 is requested and hasNextPage stays false
            // until that response sets it.
            if (isVisible && hasNextPage) {
                hasNextPage = false
                binding.rvData.setLoadStateIdle()
                fetchPage(currentPage + 1)
            }
        }

        viewModel.sideEnabledMerged.observe(viewLifecycleOwner) {
            reloadData()
        }
    }

    /**
     * Page size is fixed at 10; the demo call takes one more null argument than the normal one.
     */
    private fun fetchPage(page: Int) {
        HttpRequestUtils.request(
            this,
            // Mode 3 is served by the demo trading endpoint
            if (viewModel.availableMarketType.value != 3) {
                HttpRequestUtils.getApi().fetchPerpetualHistoryPlanOrderList(
                    viewModel.selectedMarketName, null, page, 10, 0L, 0L, null
                )
            } else {
                HttpRequestUtils.getApi().fetchDemoTradingPerpetualHistoryPlanOrderList(
                    viewModel.selectedMarketName, null, null, page, 10, 0L, 0L, null
                )
            },
            object : CommonObserver<HttpResult<Page2<PerpetualHistoryPlanOrder>>>() {
                override fun onSuccess(result: HttpResult<Page2<PerpetualHistoryPlanOrder>>) {
                    // A result without data is ignored, leaving the rows and currentPage
                    // unchanged.
                    result.data?.also {
                        currentPage = it.currPage
                        // Page 1 replaces the rows, so every reload drops the pages loaded before.
                        if (it.currPage == 1) {
                            binding.rvData.setData(it.data)
                        } else {
                            binding.rvData.appendData(it.data)
                        }
                        binding.rvData.finishLoadMore(it.isHasNext)
                        hasNextPage = it.isHasNext
                    }
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                // This list has no pull-to-refresh, so only the load-more state is reset here.
                override fun onFinish() {
                    super.onFinish()
                    binding.rvData.onLoadMoreError()
                }
            }
        )
    }

    private fun reloadData() {
        // Without a token the rows are cleared and no request is made; currentPage keeps its old
        // value.
        if (UserSession.hasToken(context)) {
            currentPage = 1
            fetchPage(currentPage)
        } else {
            binding.rvData.setData(emptyList<PerpetualHistoryPlanOrder>())
        }
    }

    /**
     * Rows count as the same item when orderId matches, and as unchanged when the model's equals
     * holds.
     */
    private class PlanOrderDiffCallback : DiffUtil.ItemCallback<PerpetualHistoryPlanOrder>() {
        override fun areItemsTheSame(oldItem: PerpetualHistoryPlanOrder, newItem: PerpetualHistoryPlanOrder): Boolean {
            return oldItem.orderId == newItem.orderId
        }

        override fun areContentsTheSame(oldItem: PerpetualHistoryPlanOrder, newItem: PerpetualHistoryPlanOrder): Boolean {
            return oldItem == newItem
        }

    }
}
