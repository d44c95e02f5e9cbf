/*
 * Lists open normal perpetual orders page by page. From each row the user can cancel one order,
 * open an order editor, or change the order's take-profit and stop-loss, and a separate button
 * cancels every order that matches the filter. A NewPageLoader pulls pages through fetchPage,
 * buildOrderPair pairs each PerpetualOrder with an amount-unit flag, and a view holder chosen by
 * createAdapter renders the pair. The activity-scoped PerpetualOrderListViewModel holds the shared
 * state: stopFilter supplies the filters, and a triggerCount of 3 sends every request to the
 * demo-trading endpoints. orderUpdateCount and marketCount drive list loading and the cancel-all
 * button.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualCurrentOrderSubtabListBinding
import com.quarenia.trade.databinding.ItemPerpetualCurrentOrderBinding
import com.quarenia.trade.model.modifyorder.NormalOrderModifyBody
import com.quarenia.trade.model.perpetual.PerpetualOrder
import com.quarenia.trade.model.perpetual.PerpetualTpSlData
import com.quarenia.trade.model.perpetual.TpSlOrderAdvanceSettingData
import com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder.DemoTradingCurrentNormalOrderViewHolder
import com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder.PerpetualCurrentOrderViewHolder
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel
import com.quarenia.trade.modules.perpetual.profitloss.dialog.OrderAdvancedSettingDialog
import com.quarenia.trade.modules.perpetual.transaction.dialog.OrderDetailDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualAmountUnitSettings
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.perpetual.isStockContract
import com.quarenia.trade.widget.ItemDividerDecoration
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.PageStore
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * Must be hosted in an activity whose PerpetualOrderListViewModel already holds a stopFilter
 * value, because every fetch and cancel-all reads it through listState.
 */
class PerpetualNormalOrderFragment :
    BaseViewBindingFragment<FragmentPerpetualCurrentOrderSubtabListBinding>() {

    /**
     * Scoped to the activity, so the filter, mode and counters set by other screens of that
     * activity reach this list, and the marketCount this fragment writes is visible to them.
     */
    private val viewModel by activityViewModels<PerpetualOrderListViewModel>()

    /**
     * Assigned only in onViewCreated, so reloadData and requestData throw
     * UninitializedPropertyAccessException if they run earlier. Each item is the order paired with
     * the flag from buildOrderPair.
     */
    private lateinit var pageList: PageStore<Pair<PerpetualOrder, Boolean>, PerpetualOrder>

    /**
     * Read afresh on each use, so every request sees the filter current at that moment; the !!
     * throws NullPointerException if stopFilter has no value yet.
     */
    private val listState: PerpetualOrderListViewModel.FilterModel2
        get() = viewModel.stopFilter.value!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loader hands the page number and page size to fetchPage, which chooses the endpoint
        // again on every call.
        val pageLoader = NewPageLoader<Pair<PerpetualOrder, Boolean>, PerpetualOrder>(
            requestFunction = this::fetchPage
        )

        // Read once per view, so the holder type stays fixed even if triggerCount changes later,
        // while fetchPage, the cancels and the edits check triggerCount on every call.
        val isDemo = viewModel.triggerCount.value == 3
        // Rows are matched by isSameOrder, and every fetched order passes through buildOrderPair
        // before it is stored.
        pageList = NewPageListBuilder<Pair<PerpetualOrder, Boolean>, PerpetualOrder>(
            this,
            binding.dataRecyclerView
        ) { parent -> createAdapter(isDemo, parent) }.setDecoration(
            DividerFactory.createDivider(
                requireContext(),
                includeLast = true
            )
        ).setLoader(pageLoader)
            .areItemsTheSame(::isSameOrder)
            .transform { buildOrderPair(it) }
            .onLoadFinished {
                // Stops the swipe spinner started by a pull-to-refresh once a load ends.
                binding.swipeRefreshLayout.isRefreshing = false
                // Publishes the loader's currentPage as marketCount; the marketCount observer
                // below hides cancel-all when that value is 0.
                viewModel.setMarketCount(pageLoader.currentPage)
            }
            .build(true)

        // Added alongside the divider given to the builder, so both decorations apply to the same
        // list.
        binding.dataRecyclerView.addItemDecoration(
            ItemDividerDecoration(
                requireContext(),
                0,
                16,
                0,
                0,
                true,
                true
            )
        )

        binding.cancelAllText.setOnSafeClick { showCancelConfirmDialog() }
        // Pull-to-refresh, a filter change and a successful cancel-all all go through reloadData.
        binding.swipeRefreshLayout.setOnRefreshListener { reloadData() }

        // LiveData sends its latest value to a new observer, so this also fires right after the
        // view is created if stopFilter is already set.
        viewModel.stopFilter.observe(viewLifecycleOwner) {
            reloadData()
        }
        // Any change of orderUpdateCount, which is raised elsewhere in the activity, calls
        // requestData rather than reloadData.
        viewModel.orderUpdateCount.observe(viewLifecycleOwner) {
            requestData()
        }
        viewModel.marketCount.observe(viewLifecycleOwner) {
            updateEmptyView(it)
        }
    }

    /**
     * Throws AbstractMethodError whenever it is called; this fragment reaches its views through
     * the binding type instead of a layout id.
     */
    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    /**
     * Returns a new holder on each call. The demo holder renders through its own fresh
     * ComposeView. The standard holder inflates ItemPerpetualCurrentOrderBinding without attaching
     * it and routes the same cancel, edit and take-profit/stop-loss actions.
     */
    private fun createAdapter(
        isDemo: Boolean,
        parent: ViewGroup
    ): BindingViewHolder<Pair<PerpetualOrder, Boolean>> {
        return if (isDemo) {
            DemoTradingCurrentNormalOrderViewHolder(
                context = requireContext(),
                composeView = ComposeView(requireContext()),
                onCancelOrderClick = this::cancelOrder,
                onEditOrderClick = this::showEditDialog,
                onDetailClick = this::showTpSlDialog
            )
        } else {
            // The mode falls back to 1 when triggerCount has no value.
            PerpetualCurrentOrderViewHolder(
                context = requireContext(),
                binding = ItemPerpetualCurrentOrderBinding.inflate(
                    layoutInflater,
                    binding.dataRecyclerView,
                    false
                ),
                onStopClick = this::showTpSlDialog,
                onEditClick = this::showEditDialog,
                onCancelClick = this::cancelOrder,
                mode = viewModel.triggerCount.value ?: 1
            )
        }
    }

    private fun reloadData() {
        pageList.cancel()
    }

    private fun requestData() {
        pageList.loadMore()
    }

    /**
     * Identity rests on orderId alone; the paired flag and all other order fields are ignored
     * here.
     */
    private fun isSameOrder(
        oldItem: Pair<PerpetualOrder, Boolean>,
        newItem: Pair<PerpetualOrder, Boolean>
    ): Boolean {
        return oldItem.first.orderId == newItem.first.orderId
    }

    /**
     * Looks the market up in the demo table when triggerCount is 3 and in the online table
     * otherwise, then asks getAmountUnit for the flag stored with the order.
     */
    private fun buildOrderPair(order: PerpetualOrder): Pair<PerpetualOrder, Boolean> {
        val isOnline = when (viewModel.triggerCount.value) {
            3 ->
                PerpetualMarketUtils.demoMarketByName(order.market)
            else -> PerpetualMarketUtils.onlineMarketByName(order.market)
        }
        // If the lookup finds no market, coin defaults to true, so an order with an unknown market
        // name gets getAmountUnit(true), the same as a stock contract.
        val coin = isOnline?.isStockContract() ?: true
        return order to PerpetualAmountUnitSettings.getAmountUnit(coin)
    }

    // trigger count 3 selects the demo trading endpoints
    private fun fetchPage(page: Int, pageSize: Int) =
        if (viewModel.triggerCount.value == 3) {
            // The demo request filters by positionSide and orderSide, while the online request
            // below uses sideName; both pass marketOrNull plus the loader's page and pageSize.
            HttpRequestUtils.getApiService().fetchDemoTradingPerpetualCurrentNormalOrderList(
                listState.marketOrNull,
                listState.positionSide,
                listState.orderSide,
                page,
                pageSize
            )
        } else {
            HttpRequestUtils.getApiService().fetchPerpetualCurrentNormalOrderList(
                listState.marketOrNull,
                listState.sideName,
                page,
                pageSize
            )
        }

    /**
     * Opens the advanced-settings dialog prefilled with the order's current take-profit and
     * stop-loss; only a confirmed result sends a request, and price-type changes are ignored.
     */
    private fun showTpSlDialog(order: PerpetualOrder) {
        // An order type of 1 maps to 0 and any other type maps to 1. A side of 2 is sent as buy,
        // and any other side, for example 1, is sent as sell.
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
                viewModel.triggerCount.value ?: 1,
                order.positionSide
            ),
            true
        ).setListener(object : OrderAdvancedSettingDialog.OnAdvancedSettingListener {

            override fun onPriceTypeChange(
                takeProfitPriceType: Int?,
                stopLossPriceType: Int?
            ) {
            }

            // Passes the dialog's prices and types to modifyOrder, which keeps the order's own
            // amount, price and market.
            override fun onSettingsConfirmed(
                takeProfitPrice: String,
                stopLossPrice: String,
                takeProfitType: Int,
                stopLossType: Int
            ) {
                modifyOrder(
                    order,
                    takeProfitPrice,
                    stopLossPrice,
                    takeProfitType,
                    stopLossType
                )
            }
        })
    }

    /**
     * The message is R.string.cancel_all_order_confirm when isMarketFilterAll is true and the
     * current-market text otherwise.
     */
    private fun showCancelConfirmDialog() {
        CommonCenterDialog.ConfirmDialogBuilder(requireContext())
            .setAlert(true)
            .setContentRes(
                if (listState.isMarketFilterAll()) {
                    R.string.cancel_all_order_confirm
                } else {
                    R.string.cancel_current_market_order_confirm
                }
            ).setPositiveListener { dialog, _ -> run {
                cancelAllOrders()
                dialog.dismiss()
            } }
            .show()
    }

    /**
     * Sends a cancel with a null orderId plus the filter's market and sideName, for demo and
     * online alike. On success the list is reloaded; on failure only the error message is shown.
     */
    private fun cancelAllOrders() {
        // The user cannot dismiss the progress indicator; it stays until onFinish closes it.
        setProgressCancelable(false)

        val observable = if (viewModel.triggerCount.value == 3) {
            HttpRequestUtils.getApiService().cancelDemoTradingPerpetualNormalOrder(
                null,
                listState.marketOrNull,
                listState.sideName
            )
        } else {
            HttpRequestUtils.getApiService().cancelPerpetualNormalOrder(
                null,
                listState.marketOrNull,
                listState.sideName
            )
        }

        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            observable,
            object : CommonObserver<HttpResult<Void?>>() {

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onSuccess(result: HttpResult<Void?>) {
                    ToastUtils2.showDefault(getString(R.string.order_cancel_success))
                    reloadData()
                }

                override fun onFinish() {
                    dismissProgress()
                }
            }
        )
    }

    /**
     * Cancels one order by its orderId, market and a side string built as in showTpSlDialog.
     * Success calls requestData rather than reloadData, and failure shows the error message.
     */
    private fun cancelOrder(order: PerpetualOrder) {
        setProgressCancelable(false)
        val observable = if (viewModel.triggerCount.value == 3) {
            HttpRequestUtils.getApiService().cancelDemoTradingPerpetualNormalOrder(
                order.orderId,
                order.market,
                if (order.side == 2) "buy" else "sell"
            )
        }  else {
            HttpRequestUtils.getApiService().cancelPerpetualNormalOrder(
                order.orderId,
                order.market,
                if (order.side == 2) "buy" else "sell"
            )
        }

        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            observable,
            object : CommonObserver<HttpResult<Void?>>() {

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onSuccess(result: HttpResult<Void?>) {
                    ToastUtils2.showDefault(getString(R.string.order_cancel_success))
                    requestData()
                }

                override fun onFinish() {
                    dismissProgress()
                }
            }
        )
    }

    /**
     * Opens OrderDetailDialog with triggerCount as the mode, or 1 when it is unset; this fragment
     * does not refresh the list afterwards.
     */
    private fun showEditDialog(order: PerpetualOrder) {
        OrderDetailDialog.show(childFragmentManager, order, viewModel.triggerCount.value ?: 1)
    }

    /**
     * Sends an order change that keeps the order's id, amount, market and price and replaces only
     * the take-profit and stop-loss with the dialog values; the list is not reloaded here on
     * success.
     */
    private fun modifyOrder(
        order: PerpetualOrder,
        takeProfitPrice: String,
        stopLossPrice: String,
        takeProfitType: Int,
        stopLossType: Int
    ) {
        // Unlike the cancel methods, this opens progress with showProgress rather than
        // setProgressCancelable(false).
        showProgress()
        val body = NormalOrderModifyBody(
            orderId = order.orderId,
            amount = order.amount,
            market = order.market,
            price = order.price,
            stopLossTakeProfit = PerpetualTpSlData(
                stopLossType = stopLossType,
                stopLossPrice = stopLossPrice,
                takeProfitType = takeProfitType,
                takeProfitPrice = takeProfitPrice
            )
        )

        val observable = if (viewModel.triggerCount.value == 3) {
            HttpRequestUtils.getApiService().modifyDemoTradingPerpetualNormalOrder(body)
        } else {
            HttpRequestUtils.getApiService().modifyPerpetualNormalOrder(body)
        }
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            observable,
            object : CommonObserver<HttpResult<Void?>>() {

                override fun onFailure(e: ResponseError) {
                    ToastUtils.showToast(e.message)
                }

                // The success toast shows the message text that came back in the result.
                override fun onSuccess(result: HttpResult<Void?>) {
                    ToastUtils.showSuccessToast(result.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }
            }
        )
    }

    /**
     * Only an exact 0 hides cancel-all; null and every other count leave it visible, so a
     * marketCount of 0 hides it and 1 shows it.
     */
    private fun updateEmptyView(count: Int?) {
        binding.cancelAllText.visibility = if (count == 0) View.GONE else View.VISIBLE
    }
}
