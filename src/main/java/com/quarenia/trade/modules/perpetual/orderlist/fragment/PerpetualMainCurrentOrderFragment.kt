/*
 * Shows the signed-in user's current perpetual normal orders as a paged list and lets the user
 * cancel them, open their details, or edit take-profit and stop-loss. A NewPageLoader fetches each
 * page from the demo or live endpoint, the builder pairs each order with an amount-unit flag, and
 * PageStore feeds the result to the RecyclerView. The view model is shared with the parent
 * fragment, so its LiveData and confirm callback drive reloads of the list. Every action sends one
 * request through HttpRequestUtils, with a progress indicator from showing until onFinish, and
 * picks demo or live calls from the same available value.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualMainCurrentOrderSubtabListBinding
import com.quarenia.trade.databinding.ItemPerpetualCurrentOrderBinding
import com.quarenia.trade.model.modifyorder.NormalOrderModifyBody
import com.quarenia.trade.model.perpetual.PerpetualOrder
import com.quarenia.trade.model.perpetual.PerpetualTpSlData
import com.quarenia.trade.model.perpetual.TpSlOrderAdvanceSettingData
import com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder.DemoTradingCurrentNormalOrderViewHolder
import com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder.PerpetualCurrentOrderViewHolder
import com.quarenia.trade.modules.perpetual.profitloss.dialog.OrderAdvancedSettingDialog
import com.quarenia.trade.modules.perpetual.transaction.dialog.OrderDetailDialog
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualAmountUnitSettings
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.perpetual.isStockContract
import com.quarenia.trade.widget.recyclerview.EdgePaddingDecoration
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.PageStore
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

class PerpetualMainCurrentOrderFragment : BaseViewBindingFragment<FragmentPerpetualMainCurrentOrderSubtabListBinding>() {

    /**
     * Scoped to the parent fragment, so this list reads the same selected market, wallet type and
     * LiveData as its sibling screens.
     */
    private val viewModel: PerpetualTransactionViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Holds each order paired with the Boolean from PerpetualAmountUnitSettings.getAmountUnit; set
     * in onViewCreated, which is why onStart checks isInitialized.
     */
    private lateinit var pageList: PageStore<Pair<PerpetualOrder, Boolean>, PerpetualOrder>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The request function reads available and selectedMarketName on every page request, so a
        // later wallet or market change affects the next load even though the view holder kind
        // stays fixed.
        val loader = NewPageLoader<Pair<PerpetualOrder, Boolean>, PerpetualOrder>(
            requestFunction = { page, size ->
                if (viewModel.available.value == 3) {
                    HttpRequestUtils.getApiService().fetchDemoTradingPerpetualCurrentNormalOrderList(
                        viewModel.selectedMarketName,
                        null,
                        null,
                        page,
                        size
                    )
                } else {
                    HttpRequestUtils.getApiService().fetchPerpetualCurrentNormalOrderList(
                        viewModel.selectedMarketName,
                        null,
                        page,
                        size
                    )
                }
            }
        )

        // Wallet type 3 is demo trading; the view holder kind is chosen once per view.
        val isDemoTrading = viewModel.available.value == 3
        // The lambda builds one view holder per created row; each holder is given callbacks back
        // into cancelOrder, showOrderDetailDialog and showTpSlDialog.
        pageList = NewPageListBuilder<Pair<PerpetualOrder, Boolean>, PerpetualOrder>(
            this, binding.rvData
        ) {
            if (isDemoTrading) {
                DemoTradingCurrentNormalOrderViewHolder(
                    requireContext(),
                    ComposeView(requireContext()),
                    { cancelOrder(it) },
                    { order -> showOrderDetailDialog(order) }
                ) {
                    showTpSlDialog(it)
                }
            } else {
                // A null wallet type falls back to 1, matching the fallback used by the dialogs
                // below.
                PerpetualCurrentOrderViewHolder(
                    requireContext(),
                    ItemPerpetualCurrentOrderBinding.inflate(layoutInflater, binding.rvData, false),
                    { cancelOrder(it) },
                    { order -> showOrderDetailDialog(order) },
                    { showTpSlDialog(it) },
                    viewModel.available.value ?: 1
                )
            }
        }
            .setDecoration(DividerFactory.createDivider(requireContext()))
            .setLoader(loader)
            .areItemsTheSame { old, new -> old.first.orderId == new.first.orderId }
            .transform { order ->
                val market = if (viewModel.available.value == 3) {
                    PerpetualMarketUtils.demoMarketByName(order.market)
                } else {
                    PerpetualMarketUtils.onlineMarketByName(order.market)
                }
                // The flag is computed with true when the market is unknown or is a stock
                // contract; for example, a name missing from the table gives getAmountUnit(true),
                // and a known non-stock market gives getAmountUnit(false).
                order to PerpetualAmountUnitSettings.getAmountUnit(market == null || market.isStockContract())
            }
            .onLoadFinished { viewModel.setMoneyPrecision(loader.currentPage) }
            .setErrorListener {
                ToastUtils2.showDefault(it.message)
                pageList.clear()
            }
            .tag(PerpetualMainCurrentOrderFragment::class.java.simpleName)
            .build(true)

        // Adds 16dp above each row except the first, which gets none.
        binding.rvData.addItemDecoration(
            EdgePaddingDecoration()
                .setTopPadding(16.pxFromDpInt)
                .setFirstTopPadding(0)
        )

        // In demo trading, a change to the hide-other-markets setting or to the market info
        // cancels the list's work; in live mode these updates are ignored here.
        viewModel.hideOtherMarketLive.observe(viewLifecycleOwner) {
            if (UserSession.isDemoTradingEnabled()) pageList.cancel()
        }
        viewModel.marketInfoSource.observe(viewLifecycleOwner) {
            if (UserSession.isDemoTradingEnabled()) pageList.cancel()
        }
        // Unlike the observers around it, live mode reacts here too, by clearing the list.
        viewModel.tradingEnabledLive.observe(viewLifecycleOwner) {
            if (UserSession.isDemoTradingEnabled()) pageList.cancel() else pageList.clear()
        }
        viewModel.segmentCountLive.observe(viewLifecycleOwner) {
            if (UserSession.isDemoTradingEnabled()) pageList.loadMore()
        }
        // Retries the list on every emission, in both demo and live mode.
        viewModel.sideEnabledMerged.observe(viewLifecycleOwner) {
            pageList.retry()
        }

        // The view model keeps this callback beyond the current view, so onDestroyView resets it
        // to null.
        viewModel.setOnConfirmCallback {
            if (UserSession.isDemoTradingEnabled()) pageList.cancel()
        }
    }

    /**
     * Cancels one order; on success the list is asked to load again so the cancelled order can
     * drop out.
     */
    private fun cancelOrder(order: PerpetualOrder) {
        setProgressCancelable(false)
        // Side 2 is sent as "buy" and any other value as "sell", the same mapping used in
        // showTpSlDialog.
        val request = if (viewModel.available.value == 3) {
            HttpRequestUtils.getApiService().cancelDemoTradingPerpetualNormalOrder(
                order.orderId,
                order.market,
                if (order.side == 2) "buy" else "sell"
            )
        } else {
            HttpRequestUtils.getApiService().cancelPerpetualNormalOrder(
                order.orderId,
                order.market,
                if (order.side == 2) "buy" else "sell"
            )
        }
        // The request is tied to this fragment's view, and onFinish dismisses the progress after
        // either success or failure.
        HttpRequestUtils.subscribeUntilDestroyView(this, request, object : CommonObserver<HttpResult<Void>>() {
            override fun onSuccess(result: HttpResult<Void>) {
                ToastUtils2.showDefault(getString(R.string.order_cancel_success))
                pageList.loadMore()
            }

            override fun onFailure(e: ResponseError) {
                ToastUtils2.showDefault(e.message)
            }

            override fun onFinish() {
                dismissProgress()
            }
        })
    }

    /**
     * Does nothing until positionMarginLive has a value, so a tap before that arrives opens no
     * dialog.
     */
    private fun showOrderDetailDialog(order: PerpetualOrder) {
        if (viewModel.positionMarginLive.value != null) {
            OrderDetailDialog.show(
                childFragmentManager,
                order,
                viewModel.available.value ?: 1,
            )
        }
    }

    /**
     * Opens the advanced settings dialog prefilled from the order: type 1 maps to 0 and any other
     * type to 1, and the order's existing stop-loss and take-profit are passed as the starting
     * values.
     */
    private fun showTpSlDialog(order: PerpetualOrder) {
        OrderAdvancedSettingDialog.newInstance(
            childFragmentManager,
            TpSlOrderAdvanceSettingData(
                order.market,
                if (order.type == 1) 0 else 1,
                null,
                if (order.side == 2) "buy" else "sell",
                order.leverage,
                order.price,
                "",
                "",
                order.amount,
                PerpetualTpSlData(
                    order.stopLossType,
                    order.stopLossPrice,
                    order.takeProfitType,
                    order.takeProfitPrice
                ),
                order.positionType,
                viewModel.available.value ?: 1,
                order.positionSide
            ),
            true
        ).setListener(object : OrderAdvancedSettingDialog.OnAdvancedSettingListener {
            // The confirmed prices and price types go straight to modifyOrder; no checks are made
            // here.
            override fun onSettingsConfirmed(
                takeProfitPrice: String,
                stopLossPrice: String,
                takeProfitPriceType: Int,
                stopLossPriceType: Int
            ) {
                modifyOrder(
                    order,
                    takeProfitPrice,
                    stopLossPrice,
                    takeProfitPriceType,
                    stopLossPriceType
                )
            }

            override fun onPriceTypeChange(takeProfitPriceType: Int?, stopLossPriceType: Int?) {
            }
        })
    }

    /**
     * Resends the order's id, amount, market and price unchanged with the new take-profit and
     * stop-loss values.
     */
    private fun modifyOrder(
        order: PerpetualOrder,
        takeProfitPrice: String,
        stopLossPrice: String,
        takeProfitPriceType: Int,
        stopLossPriceType: Int
    ) {
        showProgress()
        // PerpetualTpSlData takes stop-loss type and price first, then take-profit type and price,
        // the same order as in showTpSlDialog.
        val requestBody = NormalOrderModifyBody(
            order.orderId,
            order.amount,
            order.market,
            order.price,
            PerpetualTpSlData(stopLossPriceType, stopLossPrice, takeProfitPriceType, takeProfitPrice)
        )
        val request = if (viewModel.available.value == 3) {
            HttpRequestUtils.getApiService().modifyDemoTradingPerpetualNormalOrder(requestBody)
        } else {
            HttpRequestUtils.getApiService().modifyPerpetualNormalOrder(requestBody)
        }
        // Success shows the server's message, failure shows the error message, and either way the
        // progress is dismissed.
        HttpRequestUtils.subscribeUntilDestroyView(this, request, object : CommonObserver<HttpResult<Void>>() {
            override fun onSuccess(result: HttpResult<Void>) {
                ToastUtils.showSuccessToast(result.message)
            }

            override fun onFailure(e: ResponseError) {
                ToastUtils.showToast(e.message)
            }

            override fun onFinish() {
                dismissProgress()
            }
        })
    }

    /**
     * Every time the fragment starts outside demo trading the list is cleared; the isInitialized
     * check covers a start before onViewCreated has built the list.
     */
    override fun onStart() {
        super.onStart()
        if (UserSession.isDemoTradingEnabled().not() && ::pageList.isInitialized) pageList.clear()
    }

    /**
     * Drops the confirm callback so the longer-lived view model no longer calls into this
     * fragment's list after its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.setOnConfirmCallback(null)
    }

    override fun getLayoutId(): Int = throw AbstractMethodError()
}
