/*
 * Lists historical plan orders ten per page in a load-more RecyclerView with swipe refresh,
 * filtered by the activity-scoped view model's marketFilter. The page field records the page the
 * server last returned. Pull to refresh and each filter emission restart at page 1, and reaching
 * the bottom asks for the next page. A first-page response replaces the list, later pages are
 * appended, and the server's has-next flag tells the list whether more can load. Rows are diffed
 * by order id, and tapping a row's market opens the trade screen using the current filter.
 */
package com.quarenia.trade.modules.exchange.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ItemExchangeHistoryOrderBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithEmptyBinding
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.exchange.adapter.PlanOrderAdapter
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.trade.model.exchange.ExchangeOrderData
import com.quarenia.trade.model.exchange.ExchangeOrderItem
import com.quarenia.trade.modules.exchange.viewmodel.OrderFilterViewModel
import com.quarenia.trade.modules.exchange.viewmodel.OrderFilterViewModel.FilterModel
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.DividerItemDecoration
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.uicommon.utils.toast.ToastUtils2

class PlanHistoryFragment : BaseViewBindingFragment<LayoutSimpleListWithEmptyBinding>() {

    /**
     * Last page number confirmed by the server, not the last one requested; a failed load leaves
     * it unchanged, so the next bottom reach asks for the same page number again.
     */
    private var page = 1

    private val viewModel by activityViewModels<OrderFilterViewModel>()

    /**
     * Reads the filter at call time, so the dates, market, trade type and account sent are the
     * ones current when the request starts.
     */
    private fun loadHistoryPlanOrders(page: Int) {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchHistoryPlanOrderList(
                filter.startDate.toString(),
                filter.endDate.toString(),
                filter.marketParam,
                filter.tradeTypeParam,
                filter.accountType,
                page,
                10
            ),
            object : CommonObserver<HttpResult<ExchangeOrderData>>() {
                override fun onSuccess(result: HttpResult<ExchangeOrderData>) {
                    result.data?.let {
                        // Takes currPage from the response, for example after page 2 loads the
                        // field becomes 2 and the next bottom reach requests 3; a response for
                        // page 1 resets the list with setData.
                        this@PlanHistoryFragment.page = it.currPage
                        if (it.currPage == 1) {
                            binding.recyclerView.setData(it.data)
                        } else {
                            binding.recyclerView.appendData(it.data)
                        }
                        binding.recyclerView.finishLoadMore(it.isHasNext)
                    }
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                // Stops the swipe refresh indicator once the observer finishes.
                override fun onFinish() {
                    super.onFinish()
                    binding.recyclerView.onLoadMoreError()
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        )
    }

    /**
     * Throws if marketFilter holds no value; this fragment reads marketFilter, not the filter
     * LiveData that OrderListFragment reads.
     */
    private val filter get() = viewModel.marketFilter.value!!

    override fun onRefresh() {
        page = 1
        loadHistoryPlanOrders(page)
    }

    /**
     * Any new filter restarts from page 1, and the response's currPage of 1 then replaces rather
     * than appends the rows.
     */
    private fun onFilterChanged(filter: FilterModel) {
        page = 1
        loadHistoryPlanOrders(page)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            setup(object : SimpleLoadMoreRecyclerView.ViewHolderFactory<ExchangeOrderItem> {
                override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<ExchangeOrderItem> =
                    PlanOrderAdapter(
                        requireContext(),
                        ItemExchangeHistoryOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        onMarketClick = { market -> onMarketClicked(market) }
                    )
            }, object : OnScrollToBottomListener() {
                override fun onReachBottom() {
                    loadHistoryPlanOrders(page + 1)
                }
            })
            setEmptyView(binding.emptyText)
            setDiffItemCallback(OrderItemDiffCallback())
            addItemDecoration(DividerItemDecoration(requireContext(), 16, 0, 0, 0, true, false))
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }

        // LiveData delivers an existing value to a new observer, so if marketFilter already holds
        // one, this also triggers the first load when the view is created.
        viewModel.marketFilter.observe(viewLifecycleOwner) { onFilterChanged(it) }
    }

    /**
     * Items match when their orderId matches; contents match only on the nine compared fields, so
     * a change in any other field does not rebind the row.
     */
    class OrderItemDiffCallback : DiffUtil.ItemCallback<ExchangeOrderItem>() {

        override fun areContentsTheSame(
            oldItem: ExchangeOrderItem,
            newItem: ExchangeOrderItem
        ) = oldItem.run {
            type == newItem.type
                    && market == newItem.market
                    && orderType == newItem.orderType
                    && createTime == newItem.createTime
                    && amountAsset == newItem.amountAsset
                    && price == newItem.price
                    && stopPrice == newItem.stopPrice
                    && amount == newItem.amount
                    && dealAmount == newItem.dealAmount
        }

        override fun areItemsTheSame(oldItem: ExchangeOrderItem, newItem: ExchangeOrderItem) =
            oldItem.orderId == newItem.orderId
    }

    /** A tapped row opens its market's trade page, on the side and account the filter shows. */
    private fun onMarketClicked(item: MarketInfoItem) {
        // With the trade type filter on all, the trade page opens on buy, and with account type
        // all, account 0 is passed; otherwise the filter's own values are used.
        val tradeType = if (filter.isTradeTypeAll) "buy" else filter.tradeType
        val accountType = if (filter.isAccountTypeAll) 0 else filter.accountType
        MainActivity.jumpToTrade(context, item, tradeType, accountType)
    }
}
