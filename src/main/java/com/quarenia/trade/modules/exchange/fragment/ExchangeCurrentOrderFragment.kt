/*
 * Shows the open plan orders as a paged, refreshable list, filtered by an OrderFilterViewModel
 * that is shared at activity scope. onViewCreated wires a PageStore with a row factory, an orderId
 * comparator, a converter from ExchangeOrderItem to UiExchangePlanOrderItem and a loader that
 * calls the plan-order API with the current filter values. Each loaded page reports a count that
 * is written to the view model's total, and that total in turn shows or hides the cancel-all
 * button. Filter changes, pull-to-refresh and a successful cancel-all go through the page store's
 * cancel, while a successful single cancel and every OrderUpdateEvent call loadMore. Every request
 * reads the filter through getQueryParams, so the filter must have a value before any of these
 * run.
 */
package com.quarenia.trade.modules.exchange.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentExchangeCurrentSubtabListBinding
import com.quarenia.trade.databinding.ItemExchangeCurrentOrderBinding
import com.quarenia.trade.event.OrderUpdateEvent
import com.quarenia.trade.model.exchange.ExchangeOrderItem
import com.quarenia.trade.model.exchange.UiExchangePlanOrderItem
import com.quarenia.trade.model.exchange.toPlanOrderUiItem
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.exchange.adapter.CurrentPlanOrderAdapter
import com.quarenia.trade.modules.exchange.viewmodel.OrderFilterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.LinearSpaceItemDecoration
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.ExchangeOrderPageLoader
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.PageStore
import com.quarenia.uicommon.component.dialog.MessageDialog.ConfirmDialogBuilder
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExchangeCurrentOrderFragment : BaseViewBindingFragment<FragmentExchangeCurrentSubtabListBinding>() {
    /**
     * Shared at activity scope, so other fragments in the same activity see the same filter and
     * total.
     */
    private val viewModel: OrderFilterViewModel by activityViewModels()
    private val getQueryParams: OrderFilterViewModel.FilterModel
        get() = viewModel.filter.value!!

    private lateinit var pageListAdapter: PageStore<UiExchangePlanOrderItem, ExchangeOrderItem>

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.total.observe(viewLifecycleOwner) {
            this.updateEmptyView(it)
        }

        // The factory ignores parent and inflates each row against dataList without attaching it.
        // Cancel clicks and market clicks from a row are sent back to this fragment.
        pageListAdapter = NewPageListBuilder<UiExchangePlanOrderItem, ExchangeOrderItem>(
            this,
            binding.dataList
        ) { parent: ViewGroup ->
            return@NewPageListBuilder CurrentPlanOrderAdapter(
                requireContext(),
                ItemExchangeCurrentOrderBinding.inflate(layoutInflater, binding.dataList, false),
                {
                    this.onCancelClicked(it)
                }
            ) {
                this.onMarketClicked(it)
            }
        }
            .setDecoration(DividerFactory.createDivider(requireContext()))//使用默认的分割线
            .setItemComparator { newItem: UiExchangePlanOrderItem, oldItem: UiExchangePlanOrderItem ->
                this.isSameOrder(
                    newItem,
                    oldItem
                )
            }
            .setConverter {
                this.toPlanOrderItem(
                    it
                )
            }
            .setPageIndexListener {
                this.onPageRequested(it)
            }
            .setLoader(ExchangeOrderPageLoader<UiExchangePlanOrderItem> { page: Int, pageSize: Int ->
                this.requestPlanOrderPage(
                    page,
                    pageSize
                )
            })
            .build(true)

        binding.dataList.addItemDecoration(
            LinearSpaceItemDecoration(
                requireContext(),
                0,
                16,
                0,
                0,
                true,
                true
            )
        )

        binding.cancelAllText.setOnSafeClick(this::showCancelAllDialog)

        binding.swipeRefreshLayout.setOnRefreshListener(this::onPullRefresh)
        viewModel.filter.observe(viewLifecycleOwner) {
            this.onQueryChanged(
                it
            )
        }

        // 注册EventBus
        EventBus.getDefault().register(this)
    }

    private fun isSameOrder(
        newItem: UiExchangePlanOrderItem,
        oldItem: UiExchangePlanOrderItem
    ): Boolean {
        // Rows count as the same item when their orderId matches, whatever their other fields say.
        return newItem.orderId == oldItem.orderId
    }


    private fun toPlanOrderItem(item: ExchangeOrderItem): UiExchangePlanOrderItem {
        return item.toPlanOrderUiItem()
    }

    private fun onQueryChanged(it: OrderFilterViewModel.FilterModel) {
        // The new filter value itself is not used here, because the loader reads the filter again
        // through getQueryParams when it next runs.
        pageListAdapter.cancel()
    }

    /**
     * The market, trade type and account type come from the current filter, and page and pageSize
     * come from the page store.
     */
    private fun requestPlanOrderPage(page: Int, pageSize: Int) =
        HttpRequestUtils.getApiService().fetchCurrentPlanOrderList(
            "0",
            "0",
            getQueryParams.marketParam,
            getQueryParams.tradeTypeParam,
            getQueryParams.accountType,
            page,
            pageSize
        )

    private fun onPullRefresh() {
        pageListAdapter.cancel()
    }

    private fun onPageRequested(data: Int) {
        // The count the page store reports becomes the shared total, and updateEmptyView then
        // reacts to it through the observer. The swipe spinner is also stopped here, which ends a
        // pull-to-refresh.
        viewModel.setTotal(data)
        binding.swipeRefreshLayout.apply {
            isRefreshing = false
        }
    }

    private fun updateEmptyView(total: Int?) {
        // Both null (nothing reported yet) and any non-zero count show the button, and only an
        // exact 0 hides it; for example, total 3 shows it and total 0 hides it.
        binding.cancelAllText.visibility =
            if (total == null || total != 0) View.VISIBLE else View.GONE
    }

    private fun showCancelAllDialog() {
        ConfirmDialogBuilder(requireContext())
            .setAlertWithIcon(true)
            .setContentResWithHighlight(if (getQueryParams.isMarketAll) R.string.cancel_all_order_confirm else R.string.cancel_current_market_order_confirm)
            .setPositiveListener { dialog: DialogInterface, which: Int ->
                this.onCancelAllConfirmed(
                    dialog,
                    which
                )
            }.show()
    }

    private fun onCancelAllConfirmed(dialog: DialogInterface, which: Int) {
        // The request starts before the dialog is dismissed. Its result comes back through the
        // observer in cancelAllOrders.
        cancelAllOrders()
        dialog.dismiss()
    }

    private fun cancelAllOrders() {
        // A progress indicator that can't be cancelled is shown until onFinish dismisses it.
        setProgressCancelable(false)
        HttpRequestUtils.subscribeUntilDestroyView(
            this, HttpRequestUtils.getApiService().cancelAllPlanOrder(
                getQueryParams.marketParam, getQueryParams.accountType.toString(),
                getQueryParams.tradeTypeParam
            ), object : CommonObserver<HttpResult<Void?>>() {
                override fun onSuccess(data: HttpResult<Void?>?) {
                    ToastHelper.showDefault(getString(R.string.order_cancel_success))
                    // After a cancel-all, the list goes through the same cancel path that a filter
                    // change or a pull-to-refresh uses.
                    pageListAdapter.cancel()
                }

                override fun onFailure(error: ResponseError) {
                    ToastHelper.showDefault(error.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }
            })
    }

    private fun onCancelClicked(item: UiExchangePlanOrderItem) {
        cancelPlanOrder(item)
    }

    private fun cancelPlanOrder(item: UiExchangePlanOrderItem) {
        setProgressCancelable(false)
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().cancelStopLimitOrder(item.orderId, item.market), object :
                CommonObserver<HttpResult<Void?>>() {
                override fun onSuccess(data: HttpResult<Void?>?) {
                    ToastHelper.showDefault(getString(R.string.order_cancel_success))
                    // Unlike cancel-all, a single cancel calls loadMore instead of cancel.
                    pageListAdapter.loadMore()
                }

                override fun onFailure(error: ResponseError) {
                    ToastHelper.showDefault(error.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }
            })
    }

    private fun onMarketClicked(item: MarketInfoItem) {
        // An "all" trade-type filter opens the trade screen on "buy", and an "all" account-type
        // filter sends account type 0; otherwise the filter's own values are passed.
        val tradeType =
            if (getQueryParams.isTradeTypeAll) "buy" else getQueryParams.tradeType
        val accountType =
            if (getQueryParams.isAccountTypeAll) 0 else getQueryParams.accountType
        MainActivity.jumpToTrade(context, item, tradeType, accountType)
    }

    // 接收订单更新事件；EventBus 订阅方法只能有一个参数
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderUpdate(event: OrderUpdateEvent) {
        pageListAdapter.loadMore()
    }

}
