/*
 * Loads the perpetual history order list ten items per page and feeds it to a load-more
 * RecyclerView with swipe-to-refresh. Query filters and the trigger count come from the
 * activity-scoped PerpetualOrderListViewModel. A new filter, a change in the order update count,
 * or a pull to refresh reloads from page 1, and reaching the bottom requests the next page. The
 * requestGeneration counter ties each response to the page-1 load it belongs to, so late replies
 * from an older load cannot overwrite a newer list.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ItemPerpetualHistoryOrderBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithEmptyBinding
import com.quarenia.trade.model.perpetual.PerpetualHistoryOrder
import com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder.PerpetualHistoryOrderViewHolder
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.DividerItemDecoration
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.utils.toast.ToastUtils2

class PerpetualHistoryOrderFragment : BaseViewBindingFragment<LayoutSimpleListWithEmptyBinding>() {
    private val viewModel: PerpetualOrderListViewModel by activityViewModels()
    /**
     * Set from the server's currPage on each accepted response, not when a request is sent, so the
     * next load-more asks for the page after the last one actually shown.
     */
    private var currentPage = 1

    /**
     * Bumped on every page-1 fetch; responses from an earlier generation are ignored.
     */
    private var requestGeneration = 0

    private fun fetchOrders(page: Int) {
        // Only page-1 loads start a new generation, and load-more pages reuse the current one. For
        // example, a page-3 request sent under generation 2 is dropped if a refresh moves the
        // counter to 3 before the reply arrives.
        if (page == 1) requestGeneration++
        val generation = requestGeneration
        // A null or any value other than 3 uses the regular endpoint.
        val triggerCount = viewModel.triggerCount.value
        val queryParams = getQueryParams()
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            // A trigger count of 3 selects the demo trading endpoint
            if (triggerCount == 3) {
                // The demo endpoint takes position side and order side as separate arguments,
                // while the regular endpoint takes a single side name. Both send a page size of
                // 10.
                HttpRequestUtils.getApiService().fetchDemoTradingPerpetualHistoryNormalOrderList(
                    queryParams.marketOrNull,
                    queryParams.positionSide,
                    queryParams.orderSide,
                    page,
                    10,
                    queryParams.startDate,
                    queryParams.endDate,
                    queryParams.contractType
                )
            } else {
                HttpRequestUtils.getApiService().fetchPerpetualHistoryNormalOrderList(
                    queryParams.marketOrNull,
                    queryParams.sideName,
                    page,
                    10,
                    queryParams.startDate,
                    queryParams.endDate,
                    queryParams.contractType
                )
            },
            object : CommonObserver<HttpResult<Page2<PerpetualHistoryOrder>>>() {
                override fun onSuccess(response: HttpResult<Page2<PerpetualHistoryOrder>>) {
                    // Stale replies are discarded before touching currentPage or the list data.
                    if (generation != requestGeneration) return
                    response.data?.let {
                        currentPage = it.currPage
                        // Page 1 replaces the whole list, and later pages are appended to it. The
                        // isHasNext flag then tells the list whether further load-more calls
                        // should happen.
                        if (it.currPage == 1) {
                            binding.recyclerView.setData(it.data)
                        } else {
                            binding.recyclerView.appendData(it.data)
                        }
                        binding.recyclerView.finishLoadMore(it.isHasNext)
                    }
                }

                // A failure only shows a toast and leaves currentPage and the list data unchanged.
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                // Unlike onSuccess, this callback does not check the generation, so a stale reply
                // still stops the refresh spinner and resets the load-more state.
                override fun onFinish() {
                    super.onFinish()
                    binding.recyclerView.onLoadMoreError()
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        )
    }

    /**
     * Requires planLimitFilter to already hold a value, because the non-null assertion throws if
     * it is null.
     */
    private fun getQueryParams() = viewModel.planLimitFilter.value!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.run {
            setup(object : SimpleLoadMoreRecyclerView.ViewHolderFactory<PerpetualHistoryOrder> {
                override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualHistoryOrder> {
                    // The trigger count is read each time a view holder is built and falls back to
                    // 1 when unset. Holders created earlier keep the value they were built with.
                    val triggerCount =
                        viewModel.triggerCount.value ?: 1
                    return PerpetualHistoryOrderViewHolder(
                        requireContext(),
                        ItemPerpetualHistoryOrderBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        ),
                        triggerCount
                    )
                }
            }, object : OnScrollToBottomListener() {
                override fun onReachBottom() {
                    // Asks for the page after the last accepted one, so the page number stays the
                    // same until a response arrives.
                    fetchOrders(currentPage + 1)
                }
            })
            setEmptyView(binding.emptyText)
            // Rows are matched by orderId and redrawn only when the two items are not equal under
            // ==.
            setDiffItemCallback(object : DiffUtil.ItemCallback<PerpetualHistoryOrder>() {
                override fun areItemsTheSame(
                    oldData: PerpetualHistoryOrder,
                    newData: PerpetualHistoryOrder
                ): Boolean {
                    return oldData.orderId == newData.orderId
                }

                override fun areContentsTheSame(
                    oldData: PerpetualHistoryOrder,
                    newData: PerpetualHistoryOrder
                ): Boolean {
                    return oldData == newData
                }
            })
            val divide = DividerItemDecoration(
                requireContext(),
                16,
                0,
                0,
                0,
                true,
                false
            )
            addItemDecoration(divide)
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Resets the page counter right away instead of waiting for the response.
            currentPage = 1
            fetchOrders(1)
        }

        // LiveData delivers its current value when observation starts, so this observer also
        // performs the first load. If orderUpdateCount also has a value, two page-1 loads start
        // together, and only the reply to the later one is kept.
        viewModel.planLimitFilter.observe(viewLifecycleOwner) {
            currentPage = 1
            fetchOrders(1)
        }

        viewModel.orderUpdateCount.observe(viewLifecycleOwner) {
            currentPage = 1
            fetchOrders(1)
        }
    }
}
