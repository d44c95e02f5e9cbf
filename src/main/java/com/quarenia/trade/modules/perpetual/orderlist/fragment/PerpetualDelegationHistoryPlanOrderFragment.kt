/*
 * Shows the perpetual-trading history of plan orders as a paged list, fetched 10 rows per page.
 * The filter is read from the activity-scoped PerpetualOrderListViewModel. Changes to
 * planLimitFilter or orderUpdateCount, and swipe-to-refresh, each reload page 1, while scrolling
 * to the bottom asks for currentPage + 1. fetchOrders chooses the demo-trading endpoint when
 * triggerCount is 3 and the regular one otherwise. On success it replaces the list for page 1 and
 * appends for later pages.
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
import com.quarenia.trade.databinding.ItemPerpetualHistoryOrderBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithEmptyBinding
import com.quarenia.trade.model.perpetual.PerpetualHistoryPlanOrder
import com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder.PerpetualPlanOrderViewHolder
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.DividerItemDecoration
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * 永续交易-历史条件委托
 * */
class PerpetualDelegationHistoryPlanOrderFragment :
    BaseViewBindingFragment<LayoutSimpleListWithEmptyBinding>() {
    /**
     * Last page number confirmed by the server, not the last one requested; load-more always asks
     * for the page after it.
     */
    private var currentPage = 1

    /**
     * Scoped to the host activity, so this fragment sees the same filters and counters as
     * PerpetualOrderListFragment.
     */
    private val viewModel by viewModels<PerpetualOrderListViewModel>(
        { requireActivity() },
        { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private fun fetchOrders(page: Int) {
        // Only triggerCount 3 uses the demo endpoint, which takes positionSide and orderSide
        // separately; the regular endpoint takes a single sideName. Both use a fixed page size of
        // 10.
        val disposable = if (viewModel.triggerCount.value == 3) {
            //模拟
            HttpRequestUtils.getApiService()
                .fetchDemoTradingPerpetualHistoryPlanOrderList(
                    filterParams.marketOrNull,
                    filterParams.positionSide,
                    filterParams.orderSide,
                    page,
                    10,
                    filterParams.startDate,
                    filterParams.endDate,
                    filterParams.contractType,
                )
        } else {
            HttpRequestUtils.getApiService()
                .fetchPerpetualHistoryPlanOrderList(
                    filterParams.marketOrNull,
                    filterParams.sideName,
                    page,
                    10,
                    filterParams.startDate,
                    filterParams.endDate,
                    filterParams.contractType,
                )
        }

        HttpRequestUtils.subscribeUntilDestroyView(this, disposable,
            object : CommonObserver<HttpResult<Page2<PerpetualHistoryPlanOrder?>?>?>() {
                override fun onSuccess(nullableResult: HttpResult<Page2<PerpetualHistoryPlanOrder?>?>?) {
                    // A null reply or null data returns early and leaves the list untouched.
                    val result = nullableResult?.data ?: return
                    // Taken from the reply, so a reply with currPage 3 makes the next bottom-reach
                    // request page 4.
                    currentPage = result.currPage
                    // Page 1 means a refresh or filter change, so the old rows are dropped; any
                    // later page is added after them.
                    if (result.currPage == 1) {
                        binding.recyclerView.setData(result.data)
                    } else {
                        binding.recyclerView.appendData(result.data)
                    }
                    // isHasNext decides whether the list keeps offering load-more.
                    binding.recyclerView.finishLoadMore(result.isHasNext)
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    binding.recyclerView.onLoadMoreError()
                    // Stops the pull-to-refresh spinner once the request has finished.
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            })
    }

    override fun getLayoutId(): Int = throw AbstractMethodError()

    /**
     * Read fresh on every fetch. The cast throws if planLimitFilter holds null or a type other
     * than FilterModel2.
     */
    private val filterParams get() = viewModel.planLimitFilter.value as PerpetualOrderListViewModel.FilterModel2

    override fun onRefresh() {
        currentPage = 1
        fetchOrders(1)
    }

    /**
     * The new filter itself is not used here; fetchOrders reads it again through filterParams.
     */
    private fun onFilterChanged(filter: PerpetualOrderListViewModel.FilterModel2) {
        currentPage = 1
        fetchOrders(1)
    }

    /**
     * A change to orderUpdateCount reloads from page 1, so the history picks up orders whose
     * status just changed.
     */
    private fun onStatusChanged(status: Int?) {
        currentPage = 1
        fetchOrders(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view holder captures triggerCount at creation, falling back to 1 when it is unset.
        binding.recyclerView.setup(
            object : SimpleLoadMoreRecyclerView.ViewHolderFactory<PerpetualHistoryPlanOrder?> {
                override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualHistoryPlanOrder?> {
                    @Suppress("UNCHECKED_CAST")
                    return PerpetualPlanOrderViewHolder(
                        requireContext(),
                        ItemPerpetualHistoryOrderBinding.inflate(layoutInflater, parent, false),
                        viewModel.triggerCount.value ?: 1
                    ) as SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualHistoryPlanOrder?>
                }
            }, object : OnScrollToBottomListener() {
                override fun onReachBottom() {
                    fetchOrders(currentPage + 1)
                }
            })
        binding.recyclerView.setEmptyView(binding.emptyText)
        // Rows are matched by orderId when setData or appendData updates the list.
        binding.recyclerView.setDiffItemCallback(PlanOrderDiffCallback())
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), 16, 0, 0, 0, true, false)
        )

        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        // LiveData delivers its current value once the view lifecycle is active, so these
        // observers also trigger the first load; no separate initial fetch exists.
        viewModel.planLimitFilter.observe(viewLifecycleOwner, { onFilterChanged(it) })
        viewModel.orderUpdateCount.observe(viewLifecycleOwner, { onStatusChanged(it) })
    }

    /**
     * Two rows are the same item when their orderId matches. Their content is unchanged when
     * equals reports them equal.
     */
    private class PlanOrderDiffCallback : DiffUtil.ItemCallback<PerpetualHistoryPlanOrder>() {
        override fun areItemsTheSame(
            oldItem: PerpetualHistoryPlanOrder,
            newItem: PerpetualHistoryPlanOrder
        ): Boolean {
            return oldItem.orderId == newItem.orderId
        }

        override fun areContentsTheSame(
            oldItem: PerpetualHistoryPlanOrder,
            newItem: PerpetualHistoryPlanOrder
        ): Boolean {
            return oldItem == newItem
        }
    }
}
