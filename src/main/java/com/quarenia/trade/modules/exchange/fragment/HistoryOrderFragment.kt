/*
 * Shows the signed-in user's history plan orders as a paged list, ten per request, filtered by the
 * market held in an ExchangeViewModel shared with the parent fragment. Changes to several
 * view-model values restart loading from page one, while reaching the list bottom or an
 * orderRefreshCount emission asks for the next page. currentPage and hasNextPage hold paging state
 * taken from each successful response. Row updates go through a DiffUtil callback that matches
 * orders by orderId.
 */
package com.quarenia.trade.modules.exchange.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentExchangeMainHistorySubtabListBinding
import com.quarenia.trade.model.exchange.ExchangeOrderData
import com.quarenia.trade.model.exchange.ExchangeOrderItem
import com.quarenia.trade.modules.exchange.viewmodel.ExchangeViewModel
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.SpaceItemDecoration
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.uicommon.utils.toast.ToastUtils2
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarenia.trade.databinding.ItemExchangeHistoryOrderBinding
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.trade.modules.exchange.adapter.PlanOrderAdapter

class HistoryOrderFragment : BaseViewBindingFragment<FragmentExchangeMainHistorySubtabListBinding>() {

    /**
     * Set from the server's currPage on success, so the next-page number follows what the server
     * returned rather than what was asked for.
     */
    private var currentPage = 1
    private var hasNextPage = false

    /**
     * Scoped to the parent fragment, so the selected market, the filter and the refresh counters
     * are shared with the parent fragment and any other fragment that uses the same scope.
     */
    private val viewModel by viewModels<ExchangeViewModel>({ requireParentFragment() })

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvData.setup(
            object : SimpleLoadMoreRecyclerView.ViewHolderFactory<ExchangeOrderItem> {
                // Each row is a PlanOrderAdapter holder, and a tap on a row's market is passed to
                // viewModel.selectMarket.
                override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<ExchangeOrderItem> =
                    PlanOrderAdapter(
                        requireContext(),
                        ItemExchangeHistoryOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        onMarketClick = { market -> viewModel.selectMarket(market) }
                    )
            },
            object : OnScrollToBottomListener() {
                override fun onReachBottom() {
                    fetchOrders(currentPage + 1)
                }
            },
        )

        binding.rvData.setEmptyView(binding.emptyViewLayout)
        binding.rvData.setDiffItemCallback(HistoryOrderDiffCallback())

        binding.rvData.addItemDecoration(
            SpaceItemDecoration(
                requireContext(),
                0,
                16,
                0,
                0,
                true,
                true,
            ),
        )

        // Any emission from these four sources reloads from page one. LiveData also sends its
        // current value when an observer is attached, so each of these that already holds a value
        // can start its own page-one request when the view is created.
        viewModel.isHideOtherMarket.observe(viewLifecycleOwner) {
            refresh()
        }
        viewModel.depthMergeData.observe(viewLifecycleOwner) { refresh() }

        viewModel.refreshCount.observe(viewLifecycleOwner) { refresh() }
        viewModel.isLogin.observe(viewLifecycleOwner) { refresh() }
        // Load the next page only while visible and more pages remain.
        viewModel.orderRefreshCount.observe(viewLifecycleOwner) {
            if (isVisible && hasNextPage) {
                // Cleared before the request so that another emission arriving before the response
                // cannot request the same page again. The response then sets it from isHasNext.
                hasNextPage = false
                binding.rvData.setLoadStateIdle()
                fetchOrders(currentPage + 1)
            }
        }
    }

    private fun fetchOrders(page: Int) {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchHistoryPlanOrderList(
                "0",
                "0",
                viewModel.filteredMarket,
                null,
                -1,
                page,
                10,
            ),
            object : CommonObserver<HttpResult<ExchangeOrderData>>() {
                override fun onSuccess(result: HttpResult<ExchangeOrderData>) {
                    // A null data field leaves the list and both paging fields unchanged.
                    result.data?.run {
                        currentPage = currPage
                        // For example, a response with currPage 1 replaces the whole list, while
                        // currPage 3 appends its rows after the rows already shown.
                        if (currentPage == 1) {
                            binding.rvData.setData(data)
                        } else {
                            binding.rvData.appendData(data)
                        }

                        // The same flag is passed to the list's load-more state and stored for the
                        // orderRefreshCount observer.
                        binding.rvData.finishLoadMore(isHasNext)
                        hasNextPage = isHasNext
                    }
                }

                override fun onFailure(e: ResponseError) {
                    // A failure only shows a toast, and currentPage and hasNextPage keep their
                    // previous values.
                    ToastUtils2.showDefault(e.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    binding.rvData.onLoadMoreError()
                }
            },
        )
    }

    private fun refresh() {
        if (UserSession.hasToken(requireContext())) {
            // Without a token the list is emptied and no request is sent. In that case currentPage
            // is not reset.
            currentPage = 1
            fetchOrders(currentPage)
        } else {
            binding.rvData.setData(emptyList<ExchangeOrderItem>())
        }
    }

    /**
     * Two rows count as the same order when their orderId matches. Their contents count as equal
     * when the nine listed fields match, so a change in any other field does not cause a row
     * rebind.
     */
    class HistoryOrderDiffCallback : DiffUtil.ItemCallback<ExchangeOrderItem>() {
        override fun areItemsTheSame(oldItem: ExchangeOrderItem, newItem: ExchangeOrderItem): Boolean {
            return oldItem.orderId == newItem.orderId
        }

        override fun areContentsTheSame(oldItem: ExchangeOrderItem, newItem: ExchangeOrderItem): Boolean {
            return oldItem.type == newItem.type &&
                oldItem.market == newItem.market &&
                oldItem.orderType == newItem.orderType &&
                oldItem.createTime == newItem.createTime &&
                oldItem.amountAsset == newItem.amountAsset &&
                oldItem.price == newItem.price &&
                oldItem.stopPrice == newItem.stopPrice &&
                oldItem.amount == newItem.amount &&
                oldItem.dealAmount == newItem.dealAmount
        }
    }
}
