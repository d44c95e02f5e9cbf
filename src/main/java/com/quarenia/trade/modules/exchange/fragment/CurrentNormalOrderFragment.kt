/*
 * Shows the list of current normal orders for the filter held in an activity-scoped view model,
 * and handles cancelling one order or all of them. A page store is built in onViewCreated and
 * fetches pages with the filter values read at request time. Refresh, filter changes and a
 * successful cancel-all all call cancel on that store, while order update events and a successful
 * single cancel call loadMore. The count the store reports is pushed to the view model, and the
 * count it holds in turn shows or hides the cancel-all button.
 */
package com.quarenia.trade.modules.exchange.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentExchangeCurrentSubtabListBinding
import com.quarenia.trade.databinding.ItemExchangeCurrentOrderBinding
import com.quarenia.trade.event.OrderUpdateEvent
import com.quarenia.trade.model.exchange.ExchangeOrderItem
import com.quarenia.trade.model.exchange.UiExchangeNormalOrderItem
import com.quarenia.trade.model.exchange.toNormalOrderUiItem
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.exchange.adapter.CurrentNormalOrderAdapter
import com.quarenia.trade.modules.exchange.viewmodel.OrderFilterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.DividerItemDecoration
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.ExchangeOrderPageLoader
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.PageStore
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CurrentNormalOrderFragment : BaseViewBindingFragment<FragmentExchangeCurrentSubtabListBinding>() {

    /**
     * Scoped to the activity, so this fragment shares the filter and count with other fragments of
     * the same activity.
     */
    private val viewModel by activityViewModels<OrderFilterViewModel>()
    /**
     * Null until onViewCreated builds it; every use goes through a safe call.
     */
    private var pageList: PageStore<UiExchangeNormalOrderItem, ExchangeOrderItem>? = null
    /**
     * Casts on every read, so it throws if filter holds null or another type; every request and
     * click handler that reads it depends on this.
     */
    private val viewState: OrderFilterViewModel.FilterModel get() = viewModel.filter.value as OrderFilterViewModel.FilterModel

    /**
     * Delivered on the main thread once the fragment is registered with the default bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderUpdate(event: OrderUpdateEvent) {
        pageList?.loadMore()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.count.observe(viewLifecycleOwner) {
            // Shows cancel-all only for a nonzero count: 0 hides it, 3 shows it.
            binding.cancelAllText.isVisible = it != 0
        }
        // Rows are matched by orderId when the list updates, and server items are mapped to UI
        // items before display.
        pageList = NewPageListBuilder<UiExchangeNormalOrderItem, ExchangeOrderItem>(this, binding.dataList) {
            CurrentNormalOrderAdapter(
                context = requireContext(),
                binding = ItemExchangeCurrentOrderBinding.inflate(layoutInflater, binding.dataList, false),
                onCancelClick = {
                    // Cancel an order.
                    cancelOrder(it)
                }
            ) {
                // An "all" trade type filter opens the trade screen on "buy", and an "all" account
                // type filter opens it on account 0; otherwise the filter's own values are passed.
                val tradeType = if (viewState.isTradeTypeAll) "buy"
                    else viewState.tradeType
                val accountType = if (viewState.isAccountTypeAll) 0
                    else viewState.accountType
                MainActivity.jumpToTrade(
                    context, it, tradeType, accountType
                )
            }
        }
            .setDecoration(DividerFactory.createDivider(requireContext()))
            .areItemsTheSame { old, new -> old.orderId == new.orderId }
            .transform { it.toNormalOrderUiItem() }
            .setPageIndexListener {
                // The value reported by the store becomes the shared count that drives the
                // cancel-all button.
                viewModel.setCount(it)
                // Stops the pull-to-refresh spinner each time the store reports.
                binding.swipeRefreshLayout.isRefreshing = false
            }
            .pageLoader(ExchangeOrderPageLoader { page, pageSize ->
                HttpRequestUtils.getApiService().fetchCurrentNormalOrderList(
                    viewState.marketParam, viewState.tradeTypeParam, viewState.accountType, page, pageSize
                )
            }).build(true)
        // A second decoration, in addition to the divider given to the builder, applied to the
        // first and last rows as well.
        binding.dataList.addItemDecoration(
            DividerItemDecoration(
                requireContext(), 0, 16, 0, 0, withFirst = true, withLast = true
            )
        )
        binding.cancelAllText.setOnSafeClick {
            // The confirmation text depends on whether the market filter is "all" or a single
            // market.
            CommonCenterDialog.ConfirmDialogBuilder(requireContext())
                .setAlertWithIcon(true)
                .setContentResWithHighlight(
                    if (viewState.isMarketAll)
                        R.string.cancel_all_order_confirm
                    else R.string.cancel_current_market_order_confirm
                )
                .setPositiveListener { dialog, _ ->
                    // Cancel all orders.
                    cancelAllOrders()
                    // The dialog is dismissed right away; the request result arrives later through
                    // the observer.
                    dialog.dismiss()
                }.show()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            pageList?.cancel()
        }
        viewModel.filter.observe(viewLifecycleOwner) {
            pageList?.cancel()
        }
        // Registered only after pageList exists, so an event that arrives triggers a real load.
        EventBus.getDefault().register(this)
    }

    /**
     * Cancels all orders that match the current market, account type and trade type filter; the
     * account type is sent as a string.
     */
    private fun cancelAllOrders() {
        // The progress shown here cannot be cancelled by the user and is closed in onFinish.
        setProgressCancelable(false)
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().cancelAllNormalOrder(
                viewState.marketParam, viewState.accountType.toString(), viewState.tradeTypeParam
            ),
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void?>) {
                    ToastUtils2.showDefault(getString(R.string.order_cancel_success))
                    pageList?.cancel()
                }
            }
        )
    }

    /**
     * Cancels one order, identified by its orderId and market.
     */
    private fun cancelOrder(orderItem: UiExchangeNormalOrderItem) {
        setProgressCancelable(false)
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().cancelPendingOrder(orderItem.orderId, orderItem.market),
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void?>) {
                    ToastUtils2.showDefault(getString(R.string.order_cancel_success))
                    // On success it calls loadMore, where cancel-all calls cancel.
                    pageList?.loadMore()
                }
            }
        )
    }
}
