/*
 * Shows a paged list of perpetual history orders for the market selected in a view model shared
 * with the parent fragment. Five view model signals call refresh. Refresh bumps a request counter
 * and loads page 1, or empties the list when there is no session token. loadPage picks one of two
 * API calls by market type, and its callbacks drop any response whose captured counter no longer
 * matches, so only the latest refresh writes to the list. Reaching the bottom and the tpSlRefresh
 * signal both request page + 1.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualMainHistoryOrderSubtabListBinding
import com.quarenia.trade.databinding.ItemPerpetualHistoryOrderBinding
import com.quarenia.trade.model.perpetual.PerpetualHistoryOrder
import com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder.PerpetualHistoryOrderViewHolder
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.DividerItemDecoration
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.utils.toast.ToastUtils2

class PerpetualMainHistoryOrderFragment : BaseViewBindingFragment<FragmentPerpetualMainHistoryOrderSubtabListBinding>() {

    /**
     * Scoped to the parent fragment, so the selected market and market type are shared with it and
     * with its other children.
     */
    private val viewModel by viewModels<PerpetualTransactionViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Last page the server reported as current; next-page loads request page + 1.
     */
    private var page = 1
    /**
     * Generation counter: refresh increments it, and callbacks compare it with the value captured
     * when their request began.
     */
    private var requestId = 0
    /**
     * Whether the last successful response reported a next page; read only by the tpSlRefresh
     * observer.
     */
    private var hasMore = false

    override fun getLayoutId(): Int = throw AbstractMethodError()

    private fun loadPage(targetPage: Int) {
        // Example: a page-2 load captures 4; if a refresh raises requestId to 5 before the
        // response arrives, both onSuccess and onFailure return early.
        val requestSnapshot = requestId
        // Market type 3 selects the demo trading endpoint
        val call = if (viewModel.availableMarketType.value == 3) {
            HttpRequestUtils.getApiService().fetchDemoTradingPerpetualHistoryNormalOrderList(
                viewModel.selectedMarketName,
                null,
                null,
                targetPage,
                10,
                0L,
                0L,
                null
            )
        } else {
            HttpRequestUtils.getApiService().fetchPerpetualHistoryNormalOrderList(
                viewModel.selectedMarketName,
                null,
                targetPage,
                10,
                0,
                0,
                null
            )
        }

        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            call,
            object : CommonObserver<HttpResult<Page2<PerpetualHistoryOrder>>>() {
                override fun onFailure(e: ResponseError) {
                    // Ignore responses from requests superseded by a refresh
                    if (requestSnapshot != requestId) {
                        return
                    }
                    ToastUtils2.showDefault(e.message)
                    // Only a failed first page empties the list and stops load-more; a failed
                    // later page keeps the rows already shown.
                    if (targetPage == 1) {
                        binding.rvData.setData(emptyList<PerpetualHistoryOrder>())
                        binding.rvData.finishLoadMore(false)
                        hasMore = false
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    binding.rvData.onLoadMoreError()
                }

                override fun onSuccess(result: HttpResult<Page2<PerpetualHistoryOrder>>) {
                    if (requestSnapshot != requestId) {
                        return
                    }
                    // A response without data leaves page, hasMore and the list unchanged.
                    val data = result.data ?: return
                    // Follows the server's current page rather than targetPage, so the next load
                    // continues from what was actually returned.
                    page = data.getCurrPage()
                    // Page 1 replaces the list and any other page appends, so a response with
                    // currPage 3 adds its rows after pages 1 and 2.
                    if (data.getCurrPage() == 1) {
                        binding.rvData.setData(data.getData())
                    } else {
                        binding.rvData.appendData(data.getData())
                    }
                    binding.rvData.finishLoadMore(data.isHasNext())
                    hasMore = data.isHasNext()
                }
            }
        )
    }

    private fun refresh() {
        if (UserSession.hasToken(context)) {
            // Incrementing before loading invalidates any page still in flight, so a late page 2
            // cannot append to the new first page.
            page = 1
            requestId++
            loadPage(1)
        } else {
            // Even without a token the counter moves, so responses started under an earlier
            // session are ignored.
            requestId++
            binding.rvData.setData(emptyList<PerpetualHistoryOrder>())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvData.setup(
            object : SimpleLoadMoreRecyclerView.ViewHolderFactory<PerpetualHistoryOrder> {
                override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualHistoryOrder> {
                    return PerpetualHistoryOrderViewHolder(
                        requireContext(),
                        ItemPerpetualHistoryOrderBinding.inflate(layoutInflater, parent, false),
                        viewModel.availableMarketType.value ?: 1
                    )
                }
            },
            object : OnScrollToBottomListener() {
                override fun onReachBottom() {
                    loadPage(page + 1)
                }
            }
        )
        binding.rvData.setEmptyView(binding.flEmptyView)
        binding.rvData.setDiffItemCallback(
            object : DiffUtil.ItemCallback<PerpetualHistoryOrder>() {
                override fun areItemsTheSame(
                    oldItem: PerpetualHistoryOrder,
                    newItem: PerpetualHistoryOrder
                ): Boolean {
                    // Rows are matched by orderId and count as unchanged when the two orders are
                    // equal.
                    return oldItem.orderId == newItem.orderId
                }

                override fun areContentsTheSame(
                    oldItem: PerpetualHistoryOrder,
                    newItem: PerpetualHistoryOrder
                ): Boolean {
                    return oldItem == newItem
                }
            }
        )
        binding.rvData.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                0,
                16,
                0,
                0,
                true,
                true
            )
        )

        // LiveData delivers a source's current value once the view lifecycle starts, so these
        // observers also trigger the first load.
        viewModel.hideOtherMarketLive.observe(
            viewLifecycleOwner,
            Observer {
                refresh()
            }
        )
        viewModel.marketInfoSource.observe(
            viewLifecycleOwner,
            Observer {
                refresh()
            }
        )
        viewModel.tradingEnabledLive.observe(
            viewLifecycleOwner,
            Observer {
                refresh()
            }
        )
        viewModel.segmentCountLive.observe(
            viewLifecycleOwner,
            Observer {
                refresh()
            }
        )
        viewModel.tpSlRefresh.observe(
            viewLifecycleOwner,
            Observer {
                // Clearing hasMore before loading stops a second signal from starting a duplicate
                // request for the same page before this one answers. A successful response sets
                // hasMore again.
                if (isVisible && hasMore) {
                    hasMore = false
                    binding.rvData.setLoadStateIdle()
                    loadPage(page + 1)
                }
            }
        )
        viewModel.sideEnabledMerged.observe(
            viewLifecycleOwner,
            Observer {
                refresh()
            }
        )
    }
}
