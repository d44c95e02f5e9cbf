/*
 * Shows the user's historical exchange orders in a paged load-more list, fetching ten per page for
 * the shared view model's filtered market. Changes to market hiding, depth merge data, the refresh
 * count or login state reload from page one, while a change to the order refresh count loads the
 * next page. The fields currentPage, hasNext and requestId are shared by the list callbacks and
 * the request observer. Refreshing increments requestId, so the success and failure callbacks of
 * earlier requests are ignored.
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
import com.quarenia.trade.widget.DividerDecoration
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.uicommon.utils.toast.ToastUtils2
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarenia.trade.databinding.ItemExchangeHistoryOrderBinding
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.trade.modules.exchange.adapter.HistoryOrderAdapter

class ExchangeMainHistorySubtabFragment : BaseViewBindingFragment<FragmentExchangeMainHistorySubtabListBinding>() {

    /**
     * The owner is the parent fragment, so this instance is shared with the parent and any sibling
     * fragments that use the same owner.
     */
    private val viewModel: ExchangeViewModel by viewModels({ requireParentFragment() })

    /**
     * Holds the page number the server reported in the last accepted response, so the next request
     * asks for currentPage + 1.
     */
    private var currentPage = 1
    private var hasNext: Boolean = false
    /**
     * Request generation counter; each loadPage captures the value current at the time, and its
     * callbacks drop results once a later refresh has incremented it.
     */
    private var requestId = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.rvData) {
            // Builds one HistoryOrderAdapter per row holder; tapping a row's market selects that
            // market in the shared view model.
            val loadMoreListener = object : SimpleLoadMoreRecyclerView.ViewHolderFactory<ExchangeOrderItem> {
                override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<ExchangeOrderItem> =
                    HistoryOrderAdapter(
                        requireContext(),
                        ItemExchangeHistoryOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        onMarketClick = { market -> viewModel.selectMarket(market) }
                    )
            }
            setup(loadMoreListener, object : OnScrollToBottomListener() {

                override fun onReachBottom() {
                    loadPage(currentPage + 1)
                }
            })

            setEmptyView(binding.emptyViewLayout)

            // Rows are matched by orderId alone; only the fields listed below are compared, so a
            // change in any other field does not rebind a row.
            setDiffItemCallback(object : DiffUtil.ItemCallback<ExchangeOrderItem>() {
                override fun areItemsTheSame(
                    oldItem: ExchangeOrderItem,
                    newItem: ExchangeOrderItem
                ): Boolean {
                    return oldItem.orderId == newItem.orderId
                }

                override fun areContentsTheSame(
                    oldItem: ExchangeOrderItem,
                    newItem: ExchangeOrderItem
                ): Boolean {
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
            })

            addItemDecoration(
                DividerDecoration(requireContext(), 0, 16, 0, 0, true, true)
            )
        }

        // These four triggers may fire close together, for example when a LiveData already holds a
        // value as observation starts; requestId ensures only the last refresh's results are
        // shown.
        viewModel.isHideOtherMarket.observe(viewLifecycleOwner) { refresh() }
        viewModel.depthMergeData.observe(viewLifecycleOwner) { refresh() }
        viewModel.refreshCount.observe(viewLifecycleOwner) { refresh() }
        viewModel.isLogin.observe(viewLifecycleOwner) { refresh() }

        viewModel.orderRefreshCount.observe(viewLifecycleOwner) {
            // 当前选中的是该页面才加载下一页
            if (isVisible && hasNext) {
                binding.rvData.setLoadStateIdle()
                // Cleared before loading so further order refresh signals do not start another
                // page load until a successful response sets it again.
                hasNext = false
                loadPage(currentPage + 1)
            }
        }
    }

    private fun refresh() {
        if (UserSession.hasToken(context)) {
            currentPage = 1
            requestId++
            loadPage(currentPage)
        } else {
            // Incremented even when logged out, so a response still in flight from an earlier
            // request cannot refill the list that was just cleared.
            requestId++
            binding.rvData.setData(emptyList<ExchangeOrderItem>())
        }
    }

    private fun loadPage(page: Int) {
        // A local copy that shadows the field, giving this request's callbacks a fixed value to
        // compare against the field.
        val requestId = requestId
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchHistoryNormalOrderList(
                "0",
                "0",
                viewModel.filteredMarket,
                null,
                -1,
                page,
                10
            ),
            object : CommonObserver<HttpResult<ExchangeOrderData>>() {
                override fun onFailure(error: ResponseError) {
                    if (requestId != this@ExchangeMainHistorySubtabFragment.requestId) return
                    ToastUtils2.showDefault(error.message)

                    // Only a first-page failure empties the list; when a later page fails, the
                    // rows already loaded stay on screen.
                    if (page == 1) {
                        binding.rvData.setData(emptyList<ExchangeOrderItem>())
                        binding.rvData.finishLoadMore(false)
                        hasNext = false
                    }
                }

                // Runs after every request, including ones whose results were dropped by the
                // requestId check.
                override fun onFinish() {
                    super.onFinish()
                    binding.rvData.onLoadMoreError()
                }

                override fun onSuccess(data: HttpResult<ExchangeOrderData>) {
                    if (requestId != this@ExchangeMainHistorySubtabFragment.requestId) return
                    data.data?.let {
                        // Uses the page the server reports rather than the page requested; if it
                        // reports currPage 1, the list is replaced, and for any other page the
                        // rows are appended. If data is null, nothing changes.
                        currentPage = it.currPage
                        if (it.currPage == 1) {
                            binding.rvData.setData(it.data)
                        } else {
                            binding.rvData.appendData(it.data)
                        }
                        binding.rvData.finishLoadMore(it.isHasNext)
                        hasNext = it.isHasNext
                    }
                }
            }
        )
    }
}
