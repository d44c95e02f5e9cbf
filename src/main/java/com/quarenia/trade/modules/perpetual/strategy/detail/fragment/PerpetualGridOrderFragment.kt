/*
 * Shows a perpetual grid strategy's position summary and its pending grid orders, driven by the
 * activity-scoped StrategyDetailViewModel. Each detail update refreshes the profit, position and
 * price fields from the view model's market info. A close event starts a network fetch of pending
 * orders unless the strategy is still CREATED. Fetched buy and sell orders are capped per side,
 * paired row by row into OrderPair items and handed to the adapter built in bindViews.
 * PairOrderViewHolder then formats each side against the cached last market price.
 */
package com.quarenia.trade.modules.perpetual.strategy.detail.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualStrategyOrderBinding
import com.quarenia.trade.databinding.ItemPerpetualStrategyBuyOrderBinding
import com.quarenia.trade.databinding.ItemPerpetualStrategyPairOrderBinding
import com.quarenia.trade.databinding.ItemPerpetualStrategySellOrderBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetualstrategy.PerpetualGridPendingOrderItem
import com.quarenia.trade.model.perpetualstrategy.PerpetualGridPendingOrders
import com.quarenia.trade.model.perpetualstrategy.PerpetualStrategyDetail
import com.quarenia.trade.modules.perpetual.strategy.detail.viewmodel.StrategyDetailViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.perpetual.getContractUnitName
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.recyclerview.EdgePaddingDecoration
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.extension.abs2
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.roundHalfUp
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.extension.withSignPrefix
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlin.math.max

class PerpetualGridOrderFragment :
    BaseViewBindingFragment<FragmentPerpetualStrategyOrderBinding>() {

    /**
     * Obtained with activityViewModels, so the detail state, market info and close events are the
     * instance held by the host activity, not one private to this fragment.
     */
    private val detailViewModel by activityViewModels<StrategyDetailViewModel>()

    /**
     * Assigned in bindViews; it must run before any observer callback, because both
     * updateDetailViews and applyPendingOrders write to this list.
     */
    private lateinit var pendingOrdersAdapter: MutableDataList<OrderPair>

    override fun bindViews() {
        // The empty view factory is null because the fragment toggles its own emptyView and
        // emptyHint instead of letting the list show one.
        pendingOrdersAdapter = RecyclerViewBuilder(
            binding.ordersRecyclerView,
            { parent ->
                PairOrderViewHolder(
                    ItemPerpetualStrategyPairOrderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        ).setEmptyViewFactory(null).build()
        // The first row gets no top padding and every later row gets 8dp, which spaces rows
        // without a gap above the list.
        binding.ordersRecyclerView.addItemDecoration(
            EdgePaddingDecoration().setFirstTopPadding(0).setTopPadding(8.pxFromDpInt())
        )
    }

    override fun setListeners() {
        super.setListeners()

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so binding
        // is never touched after that.
        detailViewModel.detailState.observe(viewLifecycleOwner) { detail ->
            updateDetailViews(detail)
        }

        // The event payload is ignored; the latest detail is read instead, and if no detail has
        // arrived yet nothing is fetched. In this class this is the only place pending orders are
        // requested.
        detailViewModel.closeEvents.observe(viewLifecycleOwner) {
            val detail = detailViewModel.detailState.value ?: return@observe
            if (detail.status != "CREATED") {
                fetchPendingOrders(detail.id)
            }
        }
    }

    /**
     * Returns without touching any view when market info is not yet available, so labels and
     * values keep their previous text until a later detail update.
     */
    private fun updateDetailViews(detail: PerpetualStrategyDetail) {
        val marketInfo = detailViewModel.marketInfo ?: return
        // A type of 1 makes the floating profit use the money unit; any other type uses the stock
        // unit.
        val isUnitMoney = marketInfo.type == 1
        val moneyName = marketInfo.money
        val contractUnitName = marketInfo.getContractUnitName()

        with(binding) {
            holdPositionAmount.text =
                getString(R.string.hold_position_amount_with_unit, contractUnitName)
            averagePrice.text =
                getString(R.string.perpetual_position_average_price, moneyName)
            liquidationPriceLabel.text = getString(
                R.string.perpetual_position_liq_price_with_unit, moneyName
            )

            // A CREATED strategy has no position or orders yet, so every value shows a dash, the
            // order area is hidden and the empty state is shown.
            val isCreated = detail.status == "CREATED"
            if (isCreated) {
                floatProfit.text = getString(R.string.double_dash_placeholder)
                floatProfitPercentView.text = getString(R.string.double_dash_placeholder)

                positionAmount.text = getString(R.string.double_dash_placeholder)
                openPrice.text = getString(R.string.double_dash_placeholder)
                liquidationPrice.text = getString(R.string.double_dash_placeholder)

                floatProfitPercentView.visibility = View.GONE

                runningOnlyView.visibility = View.GONE
                orderCountBar.visibility = View.GONE
                ordersContent.visibility = View.GONE

                buyCountView.visibility = View.GONE
                sellCountView.visibility = View.GONE

                ordersRecyclerView.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
                emptyHint.visibility = View.VISIBLE

                // Clearing the list keeps rows from an earlier state from remaining under the
                // hidden list.
                pendingOrdersAdapter.setDataList(emptyList())
            } else {
                orderCountBar.visibility = View.VISIBLE
                ordersContent.visibility = View.VISIBLE
                floatProfitPercentView.visibility = View.VISIBLE

                // When not running, the view is hidden but gridOrderAmount keeps whatever text it
                // last had.
                val isRunning = detail.status == "RUNNING"
                runningOnlyView.isVisible = isRunning
                if (isRunning) {
                    // A null or empty amount shows a dash; otherwise it is rounded down to
                    // amountPrec and trimmed, e.g. "1.2000" with precision 2 becomes "1.20", then
                    // "1.2", followed by the unit name.
                    gridOrderAmount.text = detail.gridOrderAmount
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                            getString(
                                R.string.space_middle,
                                it.roundDown(
                                    marketInfo.amountPrec
                                ).stripTrailingZeros(),
                                contractUnitName
                            )
                        } ?: getString(R.string.double_dash_placeholder)
                }

                // The list and counts are shown optimistically here; applyPendingOrders later
                // hides them again if both order sides come back empty.
                ordersRecyclerView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
                emptyHint.visibility = View.GONE

                buyCountView.isVisible = true
                sellCountView.isVisible = true

                floatProfit.text = getString(
                    R.string.space_middle,
                    detail.floatProfit.withSignPrefix(),
                    if (isUnitMoney) marketInfo.money else marketInfo.stock
                )
                floatProfit.setTextColor(detail.floatProfit.getValueColor(requireContext()))

                // The ratio of floating profit to opening margin, e.g. profit "5" over margin
                // "200" gives 0.025, which is converted by toPercent, rounded half-up to two
                // places, signed and trimmed. Its sign also picks the text colour.
                val floatProfitPercent = detail.floatProfit.divide2(detail.openMarginAmount)
                val floatProfitPercentText = getString(
                    R.string.percent_with_placeholder,
                    floatProfitPercent
                        .toPercent()
                        .roundHalfUp(2)
                        .withSignPrefix()
                        .stripTrailingZeros()
                )
                floatProfitPercentView.text = floatProfitPercentText
                floatProfitPercentView.setTextColor(floatProfitPercent.getValueColor(requireContext()))

                // With no position info, amount, open price and liquidation price all fall back to
                // a dash.
                val openPosition = detail.positionInfo
                positionAmount.text =
                    openPosition?.amount?.let { DecimalUtils.truncateTrimmed(it, marketInfo.amountPrec) }
                        ?: getString(R.string.double_dash_placeholder)
                openPrice.text = openPosition?.openPrice
                    ?.roundDown(marketInfo.moneyPrec)
                    ?.stripTrailingZeros()
                    ?.stripSpaces()
                    ?: getString(R.string.double_dash_placeholder)
                // The literal string "Infinity" maps to the positive-infinity text; null shows a
                // dash; any other value is rounded down to moneyPrec, and a null rounding result
                // also shows a dash.
                liquidationPrice.text = when (val price = openPosition?.liquidationPrice) {
                    "Infinity" -> requireContext().getString(R.string.positive_infinity)
                    null -> getString(R.string.double_dash_placeholder)
                    else -> price
                        .roundDown(marketInfo.moneyPrec)
                        ?.stripTrailingZeros()
                        ?.stripSpaces() ?: getString(R.string.double_dash_placeholder)
                }
            }
        }
    }

    private fun fetchPendingOrders(strategyId: Int) {
        // The subscription is tied to the fragment's view lifetime, so a response arriving after
        // the view is destroyed does not reach the callbacks below.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchPerpetualGridPendingOrders(strategyId),
            object : CommonObserver<HttpResult<PerpetualGridPendingOrders>>() {

                override fun onFailure(error: ResponseError?) {
                    // On failure only a toast is shown; the list and visibility states stay as
                    // they were.
                    ToastUtils2.showDefault(error?.message)
                }

                override fun onSuccess(result: HttpResult<PerpetualGridPendingOrders>) {
                    // A missing payload or a missing side is treated as an empty list, so a null
                    // payload ends in the empty state rather than an error.
                    val buyOrders = result.data?.buys ?: emptyList()
                    val sellOrders = result.data?.sells ?: emptyList()
                    applyPendingOrders(buyOrders, sellOrders)
                }
            })
    }

    private fun applyPendingOrders(
        buyOrders: List<PerpetualGridPendingOrderItem>,
        sellOrders: List<PerpetualGridPendingOrderItem>,
    ) {
        // Each side is capped at 200 entries; the counts and the order bar use the capped sizes,
        // so 250 buys are reported as 200.
        val limitedBuyOrders = buyOrders.take(200)
        val limitedSellOrders = sellOrders.take(200)
        // The empty state applies only when both sides are empty; one non-empty side is enough to
        // show the list.
        val isEmpty = limitedBuyOrders.isEmpty() && limitedSellOrders.isEmpty()

        binding.buyCountView.isVisible = !isEmpty
        binding.sellCountView.isVisible = !isEmpty

        binding.ordersRecyclerView.isVisible = !isEmpty
        binding.emptyView.isVisible = isEmpty
        binding.emptyHint.isVisible = isEmpty

        binding.orderCountBar.isVisible = !isEmpty
        binding.ordersContent.isVisible = !isEmpty
        if (!isEmpty) {
            binding.buyCountView.text = getString(R.string.buy_order_count, limitedBuyOrders.size)
            binding.sellCountView.text = getString(R.string.sell_order_count, limitedSellOrders.size)
            binding.orderCountBar.setCounts(limitedBuyOrders.size, limitedSellOrders.size)
        }

        // Pair buy and sell orders row by row; the shorter side is padded with nulls.
        val max = max(limitedBuyOrders.size, limitedSellOrders.size)
        val result = ArrayList<OrderPair>(max)
        (0 until max).forEach {
            result.add(OrderPair(limitedBuyOrders.getOrNull(it), limitedSellOrders.getOrNull(it)))
        }
        pendingOrdersAdapter.setDataList(result)
    }

    /**
     * One list row holding the buy and sell order at the same index; either side is null when that
     * side has fewer orders, but applyPendingOrders never builds a row with both null.
     */
    data class OrderPair(
        val buy: PerpetualGridPendingOrderItem?,
        val sell: PerpetualGridPendingOrderItem?,
    )

    /**
     * Inner so it can call the fragment's getString and read detailViewModel for the market name.
     */
    inner class PairOrderViewHolder(
        private val binding: ItemPerpetualStrategyPairOrderBinding,
    ) : BindingViewHolder<OrderPair>(binding.root) {

        override fun bind(item: OrderPair) {
            bindBuyOrder(binding.buyOrderBinding, item.buy)
            bindSellOrder(binding.sellOrderBinding, item.sell)
        }

        private fun bindBuyOrder(
            buyOrderBinding: ItemPerpetualStrategyBuyOrderBinding,
            item: PerpetualGridPendingOrderItem?
        ) {
            val doubleDash = getString(R.string.double_dash_placeholder)
            if (item == null) {
                buyOrderBinding.indexText.text = doubleDash
                buyOrderBinding.priceText.text = doubleDash
                buyOrderBinding.percentText.text = doubleDash
            } else {
                // The index is the adapter position plus one, so row N numbers both its buy and
                // its sell order as N.
                buyOrderBinding.indexText.text = (bindingAdapterPosition + 1).toString()
                buyOrderBinding.priceText.text = item.price.stripTrailingZeros().stripSpaces()
                // The last price is read from TradeDataCache at bind time, keyed by market name;
                // it is not refreshed until the row is bound again, and if no state exists the
                // percent shows a dash.
                val lastPrice = TradeDataCache.getInstance()
                    .getPerpetualState(detailViewModel.marketInfo?.name)
                    ?.last
                buyOrderBinding.percentText.text = if (lastPrice != null) {
                    // The distance between last price and order price as an absolute ratio, e.g.
                    // last 100 and buy price 98 give 100/98 - 1 ≈ 0.0204, converted by toPercent
                    // and rounded half-up to two places.
                    val percent = lastPrice
                        .divide2(item.price)
                        .subtract2("1")
                        .toPercent()
                        .roundHalfUp(2)
                        .abs2()
                    // The value is always non-negative after abs2; the minus sign for buy orders
                    // comes from the string template.
                    getString(
                        R.string.negative_percent_with_placeholder,
                        percent.stripTrailingZeros()
                    )
                } else {
                    doubleDash
                }
            }
        }

        /**
         * Mirrors bindBuyOrder with the sell-side binding; only the final template differs.
         */
        private fun bindSellOrder(
            sellOrderBinding: ItemPerpetualStrategySellOrderBinding,
            item: PerpetualGridPendingOrderItem?
        ) {
            val doubleDash = getString(R.string.double_dash_placeholder)
            if (item == null) {
                sellOrderBinding.indexText.text = doubleDash
                sellOrderBinding.priceText.text = doubleDash
                sellOrderBinding.percentText.text = doubleDash
            } else {
                sellOrderBinding.indexText.text = (bindingAdapterPosition + 1).toString()
                sellOrderBinding.priceText.text = item.price.stripTrailingZeros().stripSpaces()
                val lastPrice = TradeDataCache.getInstance()
                    .getPerpetualState(detailViewModel.marketInfo?.name)
                    ?.last
                sellOrderBinding.percentText.text = if (lastPrice != null) {
                    // Example: last 100 and sell price 102 give 100/102 - 1 ≈ -0.0196, and abs2
                    // drops the sign before formatting.
                    val percent = lastPrice
                        .divide2(item.price)
                        .subtract2("1")
                        .toPercent()
                        .roundHalfUp(2)
                        .abs2()
                    // The plus sign for sell orders comes from this template, not from the
                    // computed value.
                    getString(
                        R.string.positive_percent_with_placeholder,
                        percent.stripTrailingZeros()
                    )
                } else {
                    doubleDash
                }
            }
        }
    }
}
