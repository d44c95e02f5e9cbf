/*
 * Shows the user's current perpetual plan (trigger) orders in a paged list and lets them edit,
 * cancel, cancel all, or set take-profit/stop-loss on each one. When the activity-scoped view
 * model's triggerCount is 3, every request goes to the demo-trading endpoints; otherwise it goes
 * to the live ones. Each page request is filtered by the view model's stopFilter. The transform
 * step pairs each order with an amount-unit setting before the view holder binds it. Refresh,
 * filter changes, order updates and finished actions all feed back into the same PageStore,
 * through cancel() or loadMore().
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualCurrentOrderSubtabListBinding
import com.quarenia.trade.databinding.ItemPerpetualCurrentOrderBinding
import com.quarenia.trade.model.modifyorder.PlanOrderModifyBody
import com.quarenia.trade.model.perpetual.PerpetualPlanOrder
import com.quarenia.trade.model.perpetual.PerpetualTpSlData
import com.quarenia.trade.model.perpetual.TpSlOrderAdvanceSettingData
import com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder.PerpetualCurrentPlanOrderViewHolder
import com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder.DemoTradingCurrentStopOrderViewHolder
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel
import com.quarenia.trade.modules.perpetual.profitloss.dialog.OrderAdvancedSettingDialog
import com.quarenia.trade.modules.perpetual.transaction.dialog.PlanOrderEditDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualAmountUnitSettings
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.perpetual.isStockContract
import com.quarenia.trade.widget.DividerItemDecoration
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.PageStore
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

class PerpetualPlanOrderFragment :
    BaseViewBindingFragment<FragmentPerpetualCurrentOrderSubtabListBinding>() {

    private val viewModel: PerpetualOrderListViewModel by activityViewModels()
    /**
     * Re-read and cast on every access, so filters always come from the latest stopFilter value.
     * That value must be a FilterModel2 whenever a request or dialog reads it, or the cast throws.
     */
    private val tabState get() = viewModel.stopFilter.value as PerpetualOrderListViewModel.FilterModel2
    /**
     * Assigned only in onViewCreated. Any callback that runs before then, such as an observer or
     * an action result, would throw UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: PageStore<Pair<PerpetualPlanOrder, Boolean>, PerpetualPlanOrder>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads triggerCount on every page request, so each page uses the mode current at that
        // moment. Only the demo call also sends positionSide.
        val pageLoader = NewPageLoader<Pair<PerpetualPlanOrder, Boolean>, PerpetualPlanOrder> { page, size ->
            // Mode 3 routes requests to the demo trading endpoints
            val demoTrigger = viewModel.triggerCount.value == 3
            if (demoTrigger) {
                HttpRequestUtils.getApiService()
                    .fetchDemoTradingPerpetualCurrentPlanOrderList(
                        tabState.marketOrNull,
                        tabState.positionSide,
                        tabState.sideName,
                        page,
                        size
                    )
            } else {
                HttpRequestUtils.getApiService()
                    .fetchPerpetualCurrentPlanOrderList(
                        tabState.marketOrNull,
                        tabState.sideName,
                        page,
                        size
                    )
            }
        }
        // Captured once at view creation, unlike the loader and transform, which re-check the mode
        // per call. The view-holder type therefore stays fixed for this view even if triggerCount
        // changes later.
        val demoTrigger = viewModel.triggerCount.value == 3
        listAdapter = NewPageListBuilder<Pair<PerpetualPlanOrder, Boolean>, PerpetualPlanOrder>(
            this,
            binding.dataRecyclerView,
            { parent ->
                if (demoTrigger) {
                    // The demo holder renders through a fresh ComposeView. Its detail action opens
                    // the same TP/SL dialog that the close action opens in the live holder.
                    DemoTradingCurrentStopOrderViewHolder(
                        context = requireContext(),
                        composeView = ComposeView(requireContext()),
                        onEditClick = { showCloseDialog(it) },
                        onCancelClick = { cancelOrder(it) },
                        onDetailClick = { showTpSlDialog(it) }
                    )
                } else {
                    // A null triggerCount falls back to mode 1 for the holder.
                    PerpetualCurrentPlanOrderViewHolder(
                        context = requireContext(),
                        binding = ItemPerpetualCurrentOrderBinding.inflate(
                            layoutInflater,
                            binding.dataRecyclerView,
                            false
                        ),
                        onEditClick = { showCloseDialog(it) },
                        onCancelClick = { cancelOrder(it) },
                        onCloseClick = { showTpSlDialog(it) },
                        mode = viewModel.triggerCount.value ?: 1
                    )
                }
            }
        )
            .setDecoration(DividerFactory.createDivider(requireContext()))
            .pageLoader(pageLoader)
            .transform { order ->
                val market = when (viewModel.triggerCount.value == 3) {
                    // The market is looked up in the demo or online market set that matches the
                    // current mode, so a name known only to the other set yields null.
                    true -> PerpetualMarketUtils.demoMarketByName(order.market)
                    false -> PerpetualMarketUtils.onlineMarketByName(order.market)
                }
                // The flag is false only for a known market that is not a stock contract. A null
                // market gives !(false) = true. A stock market gives !(true && false) = true. Any
                // other known market gives !(true && true) = false.
                val isCoinUnit = !(market != null && !market.isStockContract())
                return@transform Pair(order, PerpetualAmountUnitSettings.getAmountUnit(isCoinUnit))
            }
            .areItemsTheSame { a, b -> a.first.orderId == b.first.orderId }
            .onLoadFinished {
                // Runs after each load, so it also clears the spinner started by a
                // pull-to-refresh. The loader's currentPage is pushed into strategyCount, whose
                // observer below toggles the cancel-all button.
                binding.swipeRefreshLayout.isRefreshing = false
                viewModel.setStrategyCount(pageLoader.currentPage)
            }
            .build(true)

        // Added on top of the divider already set through setDecoration on the builder.
        binding.dataRecyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                0,
                16,
                0,
                0,
                true,
                false
            )
        )

        binding.cancelAllText.setOnSafeClick {
            // The prompt text depends on whether the filter covers all markets. Confirming cancels
            // everything matching the current filter before closing the dialog.
            CommonCenterDialog.ConfirmDialogBuilder(requireContext())
                .setAlert(true)
                .setContentRes(if (tabState.isMarketFilterAll()) R.string.cancel_all_order_confirm else R.string.cancel_current_market_order_confirm)
                .setPositiveListener { dialog, _ ->
                    cancelAllOrders()
                    dialog.dismiss()
                }
                .show()
        }
        // The refresh spinner is not cleared here; onLoadFinished clears it once the load
        // triggered through the store completes.
        binding.swipeRefreshLayout.setOnRefreshListener {
            listAdapter.cancel()
        }
        // Any new filter value resets the list through cancel(), so the next requests use the new
        // tabState.
        viewModel.stopFilter.observe(viewLifecycleOwner) {
            listAdapter.cancel()
        }
        // Order updates from elsewhere call loadMore() rather than cancel().
        viewModel.orderUpdateCount.observe(viewLifecycleOwner) {
            listAdapter.loadMore()
        }
        // A count of zero hides the cancel-all button; any other value shows it.
        viewModel.strategyCount.observe(viewLifecycleOwner) {
            binding.cancelAllText.isVisible = it != 0
        }
    }

    /**
     * Builds the TP/SL settings for one order. Type 1 orders map to category 1 and pass price as
     * the order price. Every other type maps to 2 and passes stopPrice instead. Side 2 is sent as
     * "buy" and every other value as "sell", and a null triggerCount falls back to mode 1.
     */
    private fun showTpSlDialog(item: PerpetualPlanOrder) {
        val dialog = OrderAdvancedSettingDialog.Factory.newInstance(
            childFragmentManager,
            TpSlOrderAdvanceSettingData(
                item.market,
                4,
                if (item.type == 1) 1 else 2,
                if (item.side == 2) "buy" else "sell",
                item.leverage,
                if (item.type == 1) item.price else item.stopPrice,
                item.stopPrice,
                "",
                item.amount,
                PerpetualTpSlData(
                    item.stopLossType,
                    item.stopLossPrice,
                    item.takeProfitType,
                    item.takeProfitPrice
                ),
                item.positionType,
                viewModel.triggerCount.value ?: 1,
                item.positionSide
            ),
            true
        )
        // Confirmed prices and trigger types go straight to modifyOrder with the original order;
        // price-type changes are ignored.
        dialog.setListener(object : OrderAdvancedSettingDialog.OnAdvancedSettingListener {
            override fun onSettingsConfirmed(
                takeProfitPrice: String,
                stopLossPrice: String,
                takeProfitTriggerType: Int,
                stopLossTriggerType: Int
            ) {
                modifyOrder(
                    item,
                    takeProfitPrice,
                    stopLossPrice,
                    takeProfitTriggerType,
                    stopLossTriggerType
                )
            }

            override fun onPriceTypeChange(takeProfitPriceType: Int?, stopLossPriceType: Int?) {
            }
        })
    }

    /**
     * Cancels by filter rather than by id. A null orderId is sent with the filter's market and
     * side. The progress dialog is made non-cancelable before it shows.
     */
    private fun cancelAllOrders() {
        setProgressCancelable(false)
        showProgress()
        val demoTrigger = viewModel.triggerCount.value == 3
        // Tied to the view's lifetime, so the callbacks below stop once the view is destroyed.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            if (demoTrigger) HttpRequestUtils.getApiService()
                .cancelDemoTradingPerpetualPlanOrder(
                    null,
                    tabState.marketOrNull,
                    tabState.sideName
                )
            else
                HttpRequestUtils.getApiService().cancelPerpetualPlanOrder(
                    null,
                    tabState.marketOrNull,
                    tabState.sideName
                ), object : CommonObserver<HttpResult<Void?>>() {
                // Runs after either outcome, so the progress dialog is always dismissed.
                override fun onFinish() {
                    dismissProgress()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onSuccess(result: HttpResult<Void?>?) {
                    ToastUtils2.showDefault(getString(R.string.order_cancel_success))
                    // After a bulk cancel the list is reset with cancel(), whereas a single cancel
                    // uses loadMore().
                    listAdapter.cancel()
                }
            }
        )
    }

    /**
     * Cancels one order by orderId, market and a side string. Side 2 becomes "buy" and any other
     * value becomes "sell", matching the mapping used for the TP/SL dialog.
     */
    private fun cancelOrder(item: PerpetualPlanOrder) {
        setProgressCancelable(false)
        showProgress()
        val demoTrigger = viewModel.triggerCount.value == 3
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            if (demoTrigger) HttpRequestUtils.getApiService()
                .cancelDemoTradingPerpetualPlanOrder(
                    item.orderId,
                    item.market,
                    if (item.side == 2) "buy" else "sell"
                )
            else
                HttpRequestUtils.getApiService().cancelPerpetualPlanOrder(
                    item.orderId,
                    item.market,
                    if (item.side == 2) "buy" else "sell"
                ), object : CommonObserver<HttpResult<Void?>>() {
                override fun onFinish() {
                    dismissProgress()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onSuccess(result: HttpResult<Void?>?) {
                    ToastUtils2.showDefault(getString(R.string.order_cancel_success))
                    // Refreshes through loadMore() so the cancelled row can drop out of the list.
                    listAdapter.loadMore()
                }
            }
        )
    }

    /**
     * Hands the order and the current mode, defaulting to 1, to the edit dialog; that dialog
     * handles the edit itself.
     */
    private fun showCloseDialog(item: PerpetualPlanOrder) {
        PlanOrderEditDialog.show(
            childFragmentManager,
            item,
            viewModel.triggerCount.value ?: 1
        )
    }

    /**
     * Sends the order's existing amount, market and stop price along with the new TP/SL values.
     * Only the take-profit and stop-loss parts change.
     */
    private fun modifyOrder(
        item: PerpetualPlanOrder,
        takeProfitPrice: String,
        stopLossPrice: String,
        takeProfitTriggerType: Int,
        stopLossTriggerType: Int
    ) {
        showProgress()
        // A type 1 order keeps its own price, or an empty string if null; every other type sends
        // "0". A null stopPrice is sent as an empty string.
        val orderParams = PlanOrderModifyBody(
            orderId = item.orderId,
            amount = item.amount,
            market = item.market,
            price = when (item.type == 1) {
                true -> item.price.orEmpty()
                false -> "0"
            },
            stopPrice = item.stopPrice.orEmpty(),
            stopLossTakeProfit = PerpetualTpSlData(
                stopLossTriggerType,
                stopLossPrice,
                takeProfitTriggerType,
                takeProfitPrice
            )
        )
        val demoTrigger = viewModel.triggerCount.value == 3
        // Uses the demo or live modify endpoint under the same triggerCount == 3 rule as the other
        // requests.
        HttpRequestUtils.subscribeUntilDestroyView(
            this@PerpetualPlanOrderFragment,
            if (demoTrigger) HttpRequestUtils.getApiService()
                .modifyDemoTradingPerpetualPlanOrder(orderParams)
            else HttpRequestUtils.getApiService().modifyPerpetualPlanOrder(orderParams),
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onFinish() {
                    dismissProgress()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.showError(error.message)
                }

                override fun onSuccess(result: HttpResult<Void?>?) {
                    // Shows the server's message on success. The list is not reloaded here.
                    ToastUtils.showSuccess(result?.message)
                }
            })
    }
}
