/*
 * Shows a paged list of the user's current plan orders inside a parent exchange screen and lets
 * the user cancel, edit or open the trade page for each one. A page-list builder wires a row
 * factory, a diff comparator, a converter from server items to UI items and a loader that calls
 * the plan-order API with the view model's filtered market. Events from the view model shared with
 * the parent fragment, such as market, login, refresh-count and hide-market changes, are forwarded
 * to the built list when demo trading is enabled. Each row's stop action cancels the order over
 * HTTP and then asks the list to load again.
 */
package com.quarenia.trade.modules.exchange.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentExchangeMainCurrentSubtabListBinding
import com.quarenia.trade.databinding.ItemExchangeCurrentOrderBinding
import com.quarenia.trade.model.exchange.ExchangeOrderItem
import com.quarenia.trade.model.exchange.UiExchangePlanOrderItem
import com.quarenia.trade.model.exchange.toPlanOrderUiItem
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.exchange.adapter.CurrentPlanOrderAdapter
import com.quarenia.trade.modules.exchange.dialogfragment.ExchangePlanOrderEditDialogFragment
import com.quarenia.trade.modules.exchange.viewmodel.ExchangeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.DividerItemDecoration
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.ExchangeOrderPageLoader
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.PageStore
import com.quarenia.uicommon.utils.toast.ToastUtils

class CurrentPlanOrderFragment : BaseViewBindingFragment<FragmentExchangeMainCurrentSubtabListBinding>() {

    /**
     * The owner producer scopes the view model to the parent fragment, so this fragment shares one
     * ExchangeViewModel instance with the parent and its sibling tabs.
     */
    private val viewModel by viewModels<ExchangeViewModel>({
        requireParentFragment()
    })
    /**
     * Assigned only in onViewCreated, so any callback that runs before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: PageStore<UiExchangePlanOrderItem, ExchangeOrderItem>

    override fun getLayoutId() = R.layout.fragment_exchange_main_current_subtab_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is built before any LiveData is observed, because observe delivers an already
        // set value at once and every handler below touches adapter.
        adapter = NewPageListBuilder<UiExchangePlanOrderItem, ExchangeOrderItem>(this, binding.rvData) { parent -> createHolder(parent) }
            .setDecoration(DividerFactory.createDivider(requireContext()))
            .setItemComparator { oldItem, newItem -> isSameOrder(oldItem, newItem) }
            .setConverter { item -> toUiItem(item) }
            .setPageIndexListener { page -> onPageChanged(page) }
            .setLoader(ExchangeOrderPageLoader<UiExchangePlanOrderItem> { page, pageSize -> fetchPlanOrders(page, pageSize) })
            .setCacheKey(CurrentPlanOrderFragment::class.java.simpleName)
            .build(true)

        // This decoration is added on top of the divider passed to the builder, so the list
        // carries both.
        val divider = DividerItemDecoration(
            requireContext(), 0, 16, 0, 0,
            true, true
        )
        binding.rvData.addItemDecoration(divider)

        viewModel.isHideOtherMarket.observe(viewLifecycleOwner) {
            onHideOtherMarketChanged(it)
        }
        viewModel.marketInfoLiveData.observe(viewLifecycleOwner) {
            onMarketRefresh(it)
        }
        viewModel.orderRefreshCount.observe(viewLifecycleOwner) {
            onCountChanged(it)
        }
        viewModel.isLogin.observe(viewLifecycleOwner) {
            onLoginChanged(it)
        }
        // The view model is scoped to the parent and can outlive this view, so the callback is
        // cleared in onDestroyView to stop it reaching a destroyed view's list.
        viewModel.onShowCallback = {
            onRefreshRequested()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onShowCallback = null
    }

    /**
     * Called by the page loader with its page number and size. The market filter is read at call
     * time, so each page uses the view model's current filteredMarket.
     */
    private fun fetchPlanOrders(page: Int, pageSize: Int) =
        HttpRequestUtils.getApiService()
            .fetchCurrentPlanOrderList("0", "0", viewModel.filteredMarket, null, -1, page, pageSize)

    /**
     * Rows count as the same item when orderId matches, whatever their other fields hold.
     */
    private fun isSameOrder(oldItem: UiExchangePlanOrderItem, newItem: UiExchangePlanOrderItem) =
        oldItem.orderId == newItem.orderId

    private fun toUiItem(item: ExchangeOrderItem) = item.toPlanOrderUiItem()

    private fun onHideOtherMarketChanged(hidden: Boolean) {
        if (UserSession.isDemoTradingEnabled()) {
            adapter.cancel()
        }
    }

    private fun onRefreshRequested() {
        if (UserSession.isDemoTradingEnabled()) {
            adapter.cancel()
        }
    }

    private fun onCountChanged(count: Int) {
        if (UserSession.isDemoTradingEnabled()) {
            adapter.loadMore()
        }
    }

    /**
     * The loggedIn value is not read. Demo-trading state alone picks between cancel and clear.
     */
    private fun onLoginChanged(loggedIn: Boolean) {
        if (UserSession.isDemoTradingEnabled()) {
            adapter.cancel()
        } else {
            adapter.clear()
        }
    }

    /**
     * The progress dialog cannot be dismissed by the user. onFinish dismisses it after either
     * outcome. On success, a toast is shown and loadMore is called on the list. On failure, only
     * the server message is shown.
     */
    private fun cancelOrder(order: UiExchangePlanOrderItem) {
        setProgressCancelable(false)
        val observable = HttpRequestUtils.getApiService().cancelStopLimitOrder(
            order.orderId, order.market
        )
        val observer = object : CommonObserver<HttpResult<Void>>() {
            override fun onSuccess(result: HttpResult<Void>) {
                ToastUtils.showDefault(getString(R.string.order_cancel_success))
                adapter.loadMore()
            }

            override fun onFailure(error: ResponseError) {
                ToastUtils.showDefault(error.message)
            }

            override fun onFinish() {
                dismissProgress()
            }
        }
        HttpRequestUtils.subscribeUntilDestroyView(
            this, observable, observer
        )
    }

    private fun showDetail(order: UiExchangePlanOrderItem) {
        ExchangePlanOrderEditDialogFragment.show(childFragmentManager, order)
    }

    private fun onMarketRefresh(market: MarketInfoItem) {
        if (UserSession.isDemoTradingEnabled()) {
            adapter.cancel()
        }
    }

    /**
     * The page index reported by the list is passed on unchanged as the plan-order count.
     */
    private fun onPageChanged(page: Int) = viewModel.setPlanOrderCount(page)

    /**
     * These are property initializers, so they are set at construction, before onViewCreated hands
     * them to createHolder.
     */
    private val onStopItemCallback: (UiExchangePlanOrderItem) -> Unit = ::cancelOrder
    private val onEditItemCallback: (UiExchangePlanOrderItem) -> Unit = ::showDetail
    private val onTapItemCallback: (MarketInfoItem) -> Unit = { market ->
        val tradeType = if (viewModel.isBuySide()) "buy" else "sell"
        val accountType = viewModel.accountType.value ?: 0
        MainActivity.jumpToTrade(context, market, tradeType, accountType)
    }

    /**
     * Invoked by the builder to create row holders. The binding is inflated with rvData as its
     * layout parent but not attached, so the RecyclerView can attach it itself.
     */
    private fun createHolder(parent: ViewGroup) = CurrentPlanOrderAdapter(
        requireContext(),
        ItemExchangeCurrentOrderBinding.inflate(layoutInflater, binding.rvData, false),
        onStopItemCallback,
        onEditItemCallback,
        onTapItemCallback
    )
}
