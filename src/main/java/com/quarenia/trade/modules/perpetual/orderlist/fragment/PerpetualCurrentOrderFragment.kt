/*
 * Shows the current plan orders for the perpetual trading screen and lets the user edit, cancel or
 * set take-profit/stop-loss on each row. It shares PerpetualTransactionViewModel with its parent
 * fragment. An availableMarketType of 3 switches the list request, the cancel and modify requests,
 * and the row view holder to their demo-trading variants. onViewCreated builds a paged list whose
 * NewPageLoader calls fetchPlanOrders, and buildItemPair pairs each order with an amount-unit
 * flag. LiveData events from the view model then cancel, clear, load more or retry that list,
 * while row callbacks open dialogs or send cancel and modify requests tied to the view's lifetime.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualMainCurrentOrderSubtabListBinding
import com.quarenia.trade.databinding.ItemPerpetualCurrentOrderBinding
import com.quarenia.trade.model.modifyorder.PlanOrderModifyBody
import com.quarenia.trade.model.perpetual.PerpetualPlanOrder
import com.quarenia.trade.model.perpetual.PerpetualTpSlData
import com.quarenia.trade.model.perpetual.TpSlOrderAdvanceSettingData
import com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder.DemoTradingCurrentStopOrderViewHolder
import com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder.PerpetualCurrentPlanOrderViewHolder
import com.quarenia.trade.modules.perpetual.profitloss.dialog.OrderAdvancedSettingDialog
import com.quarenia.trade.modules.perpetual.transaction.dialog.PlanOrderEditDialog
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualAmountUnitSettings
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.perpetual.isStockContract
import com.quarenia.trade.widget.recyclerview.EdgePaddingDecoration
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.ItemComparator
import com.quarenia.trade.widget.recyclerview.simple.PageStore
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * 永续合约-当前订单（条件单）
 */
class PerpetualCurrentOrderFragment :
    BaseViewBindingFragment<FragmentPerpetualMainCurrentOrderSubtabListBinding>() {

    /**
     * Scoped to the parent fragment, so this list reads the same market type, selected market and
     * refresh events as its siblings. requireParentFragment throws if this fragment is not nested,
     * so the first access must happen while attached to a parent.
     */
    private val viewModelLazy by viewModels<PerpetualTransactionViewModel>(
        ownerProducer = { requireParentFragment() },
    )

    /**
     * The first type argument is the displayed pair and the second is the raw server order that
     * buildItemPair converts. It is assigned at the end of list setup in onViewCreated;
     * cancelPlanOrder's success callback assumes it is set, and only onStart checks isInitialized.
     */
    private lateinit var listAdapter:
            PageStore<Pair<PerpetualPlanOrder, Boolean>, PerpetualPlanOrder>

    override fun getLayoutId(): Int = throw AbstractMethodError()

    /**
     * Builds the dialog input from a snapshot of the order. Type 1 passes price as the reference
     * price and 1 as the type argument; any other type passes stopPrice and 2. For example, a
     * type-2 order with stopPrice "100" sends "100" twice. Side 2 maps to "buy" and anything else
     * to "sell", and a missing market type falls back to 1.
     */
    private fun showTpSlDialog(orderData: PerpetualPlanOrder) {
        OrderAdvancedSettingDialog
            .Factory
            .newInstance(
                childFragmentManager,
                TpSlOrderAdvanceSettingData(
                    orderData.market,
                    4,
                    if (orderData.type == 1) 1 else 2,
                    if (orderData.side == 2) "buy" else "sell",
                    orderData.leverage,
                    if (orderData.type == 1) orderData.price else orderData.stopPrice,
                    orderData.stopPrice,
                    "",
                    orderData.amount,
                    PerpetualTpSlData(
                        stopLossType = orderData.stopLossType,
                        stopLossPrice = orderData.stopLossPrice,
                        takeProfitType = orderData.takeProfitType,
                        takeProfitPrice = orderData.takeProfitPrice,
                    ),
                    orderData.positionType,
                    viewModelLazy.availableMarketType.value ?: 1,
                    orderData.positionSide,
                ),
                true
            )
            .setListener(object : OrderAdvancedSettingDialog.OnAdvancedSettingListener {
                // The confirmed values go straight to modifyPlanOrder, which reuses the order's
                // amount and prices as they were when the dialog opened.
                override fun onSettingsConfirmed(
                    takeProfitPrice: String,
                    stopLossPrice: String,
                    takeProfitType: Int,
                    stopLossType: Int
                ) {
                    modifyPlanOrder(
                        orderData,
                        takeProfitPrice,
                        stopLossPrice,
                        takeProfitType,
                        stopLossType
                    )
                }

                // Price-type changes are ignored here; only confirmation sends a request.
                override fun onPriceTypeChange(takeProfitPriceType: Int?, stopLossPriceType: Int?) {
                }
            })
    }

    private fun createItemViewHolder(
        isDemoTradingEnabled: Boolean, parent: ViewGroup
    ): BindingViewHolder<*> {
        // The demo row is a Compose-hosted holder built around a fresh ComposeView, while the real
        // row uses an inflated view binding. Both rows get the same three callbacks.
        return if (isDemoTradingEnabled) {
            DemoTradingCurrentStopOrderViewHolder(
                requireContext(), ComposeView(requireContext()),
                ::showModifyDialog, ::cancelPlanOrder, ::showTpSlDialog
            )
        } else {
            // rvData is passed as the inflate parent so layout params are resolved, and
            // attachToRoot is false because the list attaches the row itself.
            val itemBinding = ItemPerpetualCurrentOrderBinding.inflate(
                layoutInflater,
                binding.rvData,
                false,
            )
            // The market type is read once, when the holder is created, and falls back to 1 if it
            // is unset.
            val result = PerpetualCurrentPlanOrderViewHolder(
                requireContext(),
                itemBinding,
                ::showModifyDialog,
                ::cancelPlanOrder,
                ::showTpSlDialog,
                viewModelLazy.availableMarketType.value ?: 1
            )
            result
        }
    }

    private fun isContentSame(
        oldItem: Pair<PerpetualPlanOrder, Boolean>,
        newItem: Pair<PerpetualPlanOrder, Boolean>,
    ): Boolean {
        // This always returns false, so the content comparison never treats an old and a new pair
        // as equal, even when the order and its flag are unchanged.
        return false
    }

    private fun isSameOrderId(
        oldItem: Pair<PerpetualPlanOrder, Boolean>,
        newItem: Pair<PerpetualPlanOrder, Boolean>
    ): Boolean {
        // Identity is the orderId alone; the Boolean half of the pair is not compared.
        return oldItem.first.orderId == newItem.first.orderId
    }

    // 市场类型 3 为模拟盘
    private fun fetchPlanOrders(page: Int, limit: Int) = if (viewModelLazy.availableMarketType.value == 3) {
        // Only a market type of exactly 3 reaches this branch; null or any other value uses the
        // real endpoint below. Page and limit come from the NewPageLoader. The demo call takes two
        // null filters, while the real call takes one.
        HttpRequestUtils.getApiService().fetchDemoTradingPerpetualCurrentPlanOrderList(
            viewModelLazy.selectedMarketName,
            null,
            null,
            page, limit,
        )
    } else {
        HttpRequestUtils.getApiService().fetchPerpetualCurrentPlanOrderList(
            viewModelLazy.selectedMarketName,
            null,
            page,
            limit,
        )
    }

    private fun buildItemPair(order: PerpetualPlanOrder): Pair<PerpetualPlanOrder, Boolean> {
        // The market is looked up in the list that matches the current market type.
        val marketInfo = if (viewModelLazy.availableMarketType.value == 3) {
            PerpetualMarketUtils.demoMarketByName(order.market)
        } else {
            PerpetualMarketUtils.onlineMarketByName(order.market)
        }
        // The flag passed to getAmountUnit is true when the market is not found or is a stock
        // contract. For example, an unknown market name gives a null lookup, so the call is
        // getAmountUnit(true).
        return Pair(
            order, PerpetualAmountUnitSettings
                .getAmountUnit(marketInfo == null || marketInfo.isStockContract())
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured once, so every row holder this view creates keeps the demo or real layout
        // chosen here, even if the market type changes later.
        val isDemoTradingEnabled = viewModelLazy.availableMarketType.value == 3
        // The loader's currentPage is read again in onLoadFinished below.
        val primaryPriceModel = NewPageLoader<Pair<PerpetualPlanOrder, Boolean>, PerpetualPlanOrder>(
            requestFunction = ::fetchPlanOrders
        )
        // This local shadows the field, and the observers below capture the local. The field is
        // assigned afterwards so that other methods can reach the list.
        val listAdapter = NewPageListBuilder<Pair<PerpetualPlanOrder, Boolean>, PerpetualPlanOrder>(
            this,
            binding.rvData
        ) {
            // createItemViewHolder returns BindingViewHolder<*>, so this cast is unchecked. Both
            // holder types must bind the pair type.
            @Suppress("UNCHECKED_CAST")
            this.createItemViewHolder(
                isDemoTradingEnabled,
                it,
            ) as BindingViewHolder<Pair<PerpetualPlanOrder, Boolean>>
        }
            .setDecoration(
                DividerFactory.createDivider(
                    requireContext(),
                )
            )
            .setLoader(primaryPriceModel)
            .transform(::buildItemPair)
            .areItemsTheSame(this::isSameOrderId)
            .setContentComparator(ItemComparator(this::isContentSame))
            .tag(PerpetualCurrentOrderFragment::class.java.simpleName)
            .onLoadFinished {
                // After each load, the loader's current page is handed to the view model for stock
                // precision.
                viewModelLazy.setStockPrecision(
                    primaryPriceModel.currentPage
                )
            }
            .build(true)
        this.listAdapter = listAdapter
        // Adds 16dp of top padding to the rows, with none above the first row.
        binding.rvData.addItemDecoration(
            EdgePaddingDecoration()
                .setTopPadding(16.pxFromDpInt())
                .setFirstTopPadding(0)
        )

        // These observers check UserSession.isDemoTradingEnabled, not availableMarketType, so the
        // two flags can disagree.
        viewModelLazy.hideOtherMarketLive.observe(viewLifecycleOwner) {
            if (UserSession.isDemoTradingEnabled()) {
                listAdapter.cancel()
            }
        }

        viewModelLazy.marketInfoSource.observe(viewLifecycleOwner) {
            if (UserSession.isDemoTradingEnabled()) {
                listAdapter.cancel()
            }
        }

        // This is the only observer with an else branch: outside demo trading, the list is cleared
        // rather than cancelled.
        viewModelLazy.tradingEnabledLive.observe(viewLifecycleOwner) {
            if (UserSession.isDemoTradingEnabled()) {
                listAdapter.cancel()
            } else {
                listAdapter.clear()
            }
        }

        // A segment-count change triggers a further load only in a demo session.
        viewModelLazy.segmentCountLive.observe(viewLifecycleOwner) {
            if (UserSession.isDemoTradingEnabled()) {
                listAdapter.loadMore()
            }
        }

        // A side-filter change or a market refresh retries the list whatever the session.
        viewModelLazy.sideEnabledMerged.observe(viewLifecycleOwner) {
            listAdapter.retry()
        }

        viewModelLazy.marketRefresh.observe(viewLifecycleOwner) {
            listAdapter.retry()
        }

        // The callback lives on the shared view model and captures this view's list. onDestroyView
        // removes it so the view model does not keep a stale list.
        viewModelLazy.setOnCancelCallback {
            if (UserSession.isDemoTradingEnabled()) {
                listAdapter.cancel()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Outside demo trading, every start clears the list, including returns from the
        // background. The isInitialized check covers an onStart that runs before onViewCreated has
        // assigned the field.
        if (!UserSession.isDemoTradingEnabled()) {
            if (::listAdapter.isInitialized) {
                listAdapter.clear()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the callback registered in onViewCreated.
        viewModelLazy.setOnCancelCallback(null)
    }

    private fun showModifyDialog(planOrder: PerpetualPlanOrder) {
        // Does nothing until position margin data has arrived.
        if (viewModelLazy.positionMarginLive.value == null) {
            return
        }
        PlanOrderEditDialog.show(
            childFragmentManager,
            planOrder,
            viewModelLazy.availableMarketType.value ?: 1
        )
    }

    private fun cancelPlanOrder(planOrder: PerpetualPlanOrder) {
        setProgressCancelable(false)
        // The subscription ends with the view, so callbacks never run against a destroyed view.
        // The side mapping matches showTpSlDialog: 2 maps to "buy", anything else to "sell".
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            if (viewModelLazy.availableMarketType.value == 3) {
                HttpRequestUtils.getApiService().cancelDemoTradingPerpetualPlanOrder(
                    planOrder.orderId,
                    planOrder.market,
                    if (planOrder.side == 2) "buy" else "sell",
                )
            } else {
                HttpRequestUtils.getApiService().cancelPerpetualPlanOrder(
                    planOrder.orderId,
                    planOrder.market,
                    if (planOrder.side == 2) "buy" else "sell",
                )
            },
            object : CommonObserver<HttpResult<Void?>>() {
                // onFinish dismisses the progress indicator on both success and failure.
                override fun onFinish() {
                    dismissProgress()
                }

                override fun onSuccess(data: HttpResult<Void?>) {
                    ToastUtils2.showDefault(getString(R.string.order_cancel_success))
                    // On success, the list is asked to load again so the cancelled order can drop
                    // out.
                    listAdapter.loadMore()
                }

                override fun onFailure(error: ResponseError) {
                    // On failure, only the server message is shown and the list is left as it was.
                    ToastUtils2.showDefault(error.message)
                }
            }
        )
    }

    /**
     * Sends the order's existing amount and prices with new take-profit/stop-loss values. Type 1
     * sends its price, and any other type sends "0". Null targets become empty strings. For
     * example, a type-2 order with take-profit "120" and a null stop-loss sends price "0",
     * takeProfitPrice "120" and stopLossPrice "".
     */
    private fun modifyPlanOrder(
        planOrder: PerpetualPlanOrder,
        takeProfitPrice: String?,
        stopLossPrice: String?,
        takeProfitType: Int,
        stopLossType: Int,
    ) {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            if (viewModelLazy.availableMarketType.value == 3) {
                HttpRequestUtils.getApiService().modifyDemoTradingPerpetualPlanOrder(
                    PlanOrderModifyBody(
                        orderId = planOrder.orderId,
                        amount = planOrder.amount,
                        market = planOrder.market,
                        price = if (planOrder.type == 1) planOrder.price.orEmpty() else "0",
                        stopPrice = planOrder.stopPrice.orEmpty(),
                        stopLossTakeProfit = PerpetualTpSlData(
                            stopLossType = stopLossType,
                            stopLossPrice = stopLossPrice.orEmpty(),
                            takeProfitType = takeProfitType,
                            takeProfitPrice = takeProfitPrice.orEmpty(),
                        )
                    )
                )
            } else {
                HttpRequestUtils.getApiService().modifyPerpetualPlanOrder(
                    PlanOrderModifyBody(
                        orderId = planOrder.orderId,
                        amount = planOrder.amount,
                        market = planOrder.market,
                        price = if (planOrder.type == 1) planOrder.price.orEmpty() else "0",
                        stopPrice = planOrder.stopPrice.orEmpty(),
                        stopLossTakeProfit = PerpetualTpSlData(
                            stopLossType = stopLossType,
                            stopLossPrice = stopLossPrice.orEmpty(),
                            takeProfitType = takeProfitType,
                            takeProfitPrice = takeProfitPrice.orEmpty(),
                        )
                    )
                )
            },
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onFinish() {
                    dismissProgress()
                }

                // Success shows the server's message; this callback does not reload the list.
                override fun onSuccess(data: HttpResult<Void?>) {
                    ToastUtils.showSuccess(data.message)
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.showError(error.message)
                }
            }
        )
    }
}
