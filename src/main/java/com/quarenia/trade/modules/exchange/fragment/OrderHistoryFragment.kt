/*
 * Shows a paged list of past exchange orders filtered by the activity-scoped marketFilter, and
 * opens a market's trade page when a row reports a market tap. Filter changes and pull-to-refresh
 * fetch page 1, and reaching the bottom fetches currentPage + 1. Each reply replaces the list on
 * page 1 and is appended otherwise. Rows are built by HistoryOrderAdapter and compared through
 * OrderItemDiffCallback when the list data changes.
 */
package com.quarenia.trade.modules.exchange.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ItemExchangeHistoryOrderBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithEmptyBinding
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.exchange.adapter.HistoryOrderAdapter
import com.quarenia.trade.model.exchange.ExchangeOrderData
import com.quarenia.trade.model.exchange.ExchangeOrderItem
import com.quarenia.trade.modules.exchange.viewmodel.OrderFilterViewModel
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.DividerItemDecoration
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * 历史委托
 */
class OrderHistoryFragment : BaseViewBindingFragment<LayoutSimpleListWithEmptyBinding>() {

    // ✅ 1) 共享 ViewModel（Activity 作用域）
    private val viewModel by activityViewModels<OrderFilterViewModel>()

    // ✅ 2) 当前筛选状态（用于发请求）
    private val uiState: OrderFilterViewModel.FilterModel
        get() = viewModel.marketFilter.value!!

    // 当前页码
    private var currentPage = 1

    // ============================
    //   页面初始化
    // ============================
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.setup(
            object : SimpleLoadMoreRecyclerView.ViewHolderFactory<ExchangeOrderItem> {
                override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<ExchangeOrderItem> {
                    // HistoryOrderAdapter serves as the row view holder here; its market callback
                    // is routed to onMarketClicked, so the current filter decides where a tap
                    // leads.
                    return HistoryOrderAdapter(
                        requireContext(),
                        ItemExchangeHistoryOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        onMarketClick = { market -> onMarketClicked(market) }
                    )
                }
            },
            object : OnScrollToBottomListener() {
                override fun onReachBottom() {
                    // currentPage changes only when a reply arrives, so this asks for the page
                    // after the last one the server confirmed.
                    fetchOrderPage(currentPage + 1)
                }
            }
        )
        binding.recyclerView.setEmptyView(binding.emptyText)
        // Rows are matched by order id and compared on their displayed fields when new data is set
        // or appended.
        binding.recyclerView.setDiffItemCallback(OrderItemDiffCallback())

        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                16,
                0,
                0,
                0,
                true,
                false
            )
        )

        // ⬇️ 下拉刷新：重置页码并刷新
        binding.swipeRefreshLayout.setOnRefreshListener {
            // These are the same steps as resetAndReload: page 1 must be set so that the reply
            // replaces the list.
            currentPage = 1
            fetchOrderPage(currentPage)
        }

        // ✅ 3) 订阅筛选条件变化
        viewModel.marketFilter.observe(viewLifecycleOwner) {
            // Each new marketFilter value reloads from page 1; no other fetch is started in
            // onViewCreated, so the first load comes from this observer when the filter already
            // holds a value.
            resetAndReload()
        }

    }

    // ============================
    //   网络请求（使用 marketFilter）
    // ============================
    private fun fetchOrderPage(page: Int) {
        // All filter fields are read from uiState when the request is built; uiState throws if
        // marketFilter holds null.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchHistoryNormalOrderList(
                uiState.startDate.toString(),
                uiState.endDate.toString(),
                uiState.marketParam,
                uiState.tradeTypeParam,
                uiState.accountType,
                page,
                PAGE_SIZE
            ),
            object : CommonObserver<HttpResult<ExchangeOrderData>>() {
                override fun onSuccess(result: HttpResult<ExchangeOrderData>) {
                    val data = result.data ?: return
                    // This follows the server's page number, so a reply with currPage 2 makes the
                    // next bottom reach request page 3.
                    currentPage = data.currPage

                    // Page 1 replaces rows left from a previous filter; later pages extend the
                    // list.
                    if (data.currPage == 1) {
                        binding.recyclerView.setData(data.data)
                    } else {
                        binding.recyclerView.appendData(data.data)
                    }

                    binding.recyclerView.finishLoadMore(data.isHasNext)
                }

                override fun onFailure(error: ResponseError) {
                    // Failures only show a toast; the list and currentPage are left as they were.
                    ToastUtils2.showDefault(error.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    binding.recyclerView.onLoadMoreError()
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        )
    }

    // ============================
    //   私有工具方法
    // ============================
    private fun resetAndReload() {
        currentPage = 1
        fetchOrderPage(currentPage)
    }


    companion object {
        /**
         * Orders requested per page; the server's isHasNext decides whether more are loaded.
         */
        private const val PAGE_SIZE = 10
    }

    /** A tapped row opens its market's trade page, on the side and account the filter shows. */
    private fun onMarketClicked(item: MarketInfoItem) {
        // An "all" trade-type filter opens the buy side and an "all" account filter sends 0;
        // otherwise the filter's own values are passed on.
        val tradeType = if (uiState.isTradeTypeAll) "buy" else uiState.tradeType
        val accountType = if (uiState.isAccountTypeAll) 0 else uiState.accountType
        MainActivity.jumpToTrade(context, item, tradeType, accountType)
    }
}
