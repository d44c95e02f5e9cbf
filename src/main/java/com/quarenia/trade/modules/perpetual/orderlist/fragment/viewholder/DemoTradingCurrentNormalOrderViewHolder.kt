/*
 * Builds one row of the demo-trading current-order list. bind looks up the demo market for the
 * order, buildOrderItem turns the order and market into display strings, colors and flags, and the
 * result is set into the ComposeView under a theme picked from night mode. Item clicks go to the
 * constructor callbacks, except the row click, which opens the demo trading screen for the order's
 * market. Take-profit and stop-loss state is built separately and hidden for reduce-only orders.
 * When no market info is found, price, amount and deal show the double-dash placeholder.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualOrder
import com.quarenia.trade.modules.perpetual.orderlist.compose.DemoTradingOrderItemData
import com.quarenia.trade.modules.perpetual.orderlist.compose.DemoTradingOrderItem
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingMainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.perpetual.getDisplayCurrency
import com.quarenia.trade.utils.extensions.perpetual.getDisplayPrecision
import com.quarenia.trade.utils.extensions.perpetual.getOrderActionText
import com.quarenia.trade.utils.extensions.perpetual.isBuySide
import com.quarenia.trade.utils.extensions.perpetual.isOrderBuy
import com.quarenia.trade.utils.extensions.perpetual.toBaseAmount
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.NightModeUtils

/**
 * Demo Trading specific order list ViewHolder for current normal orders.
 * Uses the [PerpetualOrder] / [PerpetualMarketInfo] data models.
 */
class DemoTradingCurrentNormalOrderViewHolder(
    private val context: Context,
    private val composeView: ComposeView,
    private val onCancelOrderClick: (PerpetualOrder) -> Unit,
    private val onEditOrderClick: (PerpetualOrder) -> Unit,
    private val onDetailClick: (PerpetualOrder) -> Unit
) : BindingViewHolder<Pair<PerpetualOrder, Boolean>>(composeView) {

    /**
     * Take-profit and stop-loss display state; every field is null and hasAnySet is false for
     * reduce-only orders.
     */
    private data class TpSlResult(
        val takeProfitText: String?,
        val takeProfitColor: Color?,
        val stopLossText: String?,
        val stopLossColor: Color?,
        val hasAnySet: Boolean,
    )

    init {
        /**
         * Keeps the composition alive until the view tree's lifecycle is destroyed instead of
         * disposing it when the row detaches, so a recycled row's composition survives detach and
         * reattach.
         */
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    @Composable
    private fun ThemedOrderContent(
        orderItem: DemoTradingOrderItemData,
        info: PerpetualMarketInfo?,
        holder: DemoTradingCurrentNormalOrderViewHolder,
        order: PerpetualOrder,
    ) {
        // Dark mode is read each time this composes, so the theme follows the mode in effect at
        // that moment.
        val themeColors = if (NightModeUtils.isDarkMode()) {
            AppTheme.ThemeColors.Dark
        } else {
            AppTheme.ThemeColors.Light
        }
        QuareNiaTheme(theme = themeColors) {
            OrderItemContent(orderItem, info, holder, order)
        }
    }

    @Composable
    private fun OrderItemContent(
        orderItem: DemoTradingOrderItemData,
        info: PerpetualMarketInfo?,
        holder: DemoTradingCurrentNormalOrderViewHolder,
        order: PerpetualOrder,
    ) {
        // Each click lambda captures the order and market that were bound when setContent last
        // ran.
        DemoTradingOrderItem(
            data = orderItem,
            onClick = { openTradingPage(info, holder) },
            onTpSlClick = { notifyDetailClick(holder, order) },
            onEditClick = { notifyEditClick(holder, order) },
            onCancelClick = { notifyCancelClick(holder, order) },
        )
    }

    private fun openTradingPage(
        info: PerpetualMarketInfo?,
        holder: DemoTradingCurrentNormalOrderViewHolder,
    ) {
        // With no market info there is no market name to open, so the row click does nothing.
        if (info != null) {
            DemoTradingMainActivity.start(holder.context, info.name)
        }
    }

    private fun notifyDetailClick(
        holder: DemoTradingCurrentNormalOrderViewHolder,
        order: PerpetualOrder,
    ) {
        holder.onDetailClick(order)
    }

    private fun notifyEditClick(
        holder: DemoTradingCurrentNormalOrderViewHolder,
        order: PerpetualOrder,
    ) {
        holder.onEditOrderClick(order)
    }

    private fun notifyCancelClick(
        holder: DemoTradingCurrentNormalOrderViewHolder,
        order: PerpetualOrder,
    ) {
        holder.onCancelOrderClick(order)
    }

    private fun buildTpSlState(
        order: PerpetualOrder,
        moneyPrecision: Int,
        placeholder: String,
        onlyReduce: Boolean,
    ): TpSlResult {
        // Reduce-only orders skip TP/SL entirely; buildOrderItem also hides both the TP/SL section
        // and its card for them.
        if (onlyReduce) {
            return TpSlResult(null, null, null, null, hasAnySet = false)
        }
        val positiveColor = Color(ContextCompat.getColor(context, R.color.color_positive))
        val negativeColor = Color(ContextCompat.getColor(context, R.color.color_negative))
        val primaryColor = Color(ContextCompat.getColor(context, R.color.color_text_primary))
        // A side counts as unset when its price equals the placeholder string or reads as zero.
        // For example, takeProfitPrice "0" shows the placeholder in the primary text color, and
        // stopLossPrice "105.5" shows the rounded value in the negative color. hasAnySet is then
        // true, so the card is shown.
        val takeProfitUnset = isPlaceholderValue(order.takeProfitPrice)
        val stopLossUnset = isPlaceholderValue(order.stopLossPrice)
        return TpSlResult(
            takeProfitText = if (takeProfitUnset) placeholder
            else roundDown(order.takeProfitPrice, moneyPrecision).stripSpaces(),
            takeProfitColor = if (takeProfitUnset) primaryColor else positiveColor,
            stopLossText = if (stopLossUnset) placeholder
            else roundDown(order.stopLossPrice, moneyPrecision).stripSpaces(),
            stopLossColor = if (stopLossUnset) primaryColor else negativeColor,
            hasAnySet = !takeProfitUnset || !stopLossUnset,
        )
    }

    private fun buildOrderItem(
        order: PerpetualOrder,
        info: PerpetualMarketInfo?,
    ): DemoTradingOrderItemData {
        // Order type 1 is a limit order
        val isLimitOrder = order.type == 1

        val moneyAbbr = info?.money ?: ""
        val contractType = info?.getDisplayCurrency() ?: ""
        // The fallback precision of 2 only affects TP/SL formatting, because price, amount and
        // deal become placeholders when info is null.
        val moneyPrec = info?.moneyPrec ?: 2
        val placeholder = context.getString(R.string.double_dash_placeholder)

        val price: String
        val amount: String
        val deal: String
        if (info != null) {
            price = roundDown(order.price, moneyPrec).stripSpaces().stripTrailingZeros()
            // A limit order's amount is the dealt part converted at the average price plus the
            // remaining part converted at the order price, summed with add2. A market order
            // converts its whole amount at the average price.
            amount = if (isLimitOrder) {
                val baseAmount = info.toBaseAmount(order.alreadyDeal, order.averagePrice)
                val baseLeft = info.toBaseAmount(order.left, order.price)
                roundDown(baseAmount.add2(baseLeft), info.getDisplayPrecision()).stripTrailingZeros()
            } else {
                roundDown(info.toBaseAmount(order.amount, order.averagePrice), info.getDisplayPrecision()).stripTrailingZeros()
            }
            // Deal converts only the filled amount, at the average fill price, to the market's
            // display precision.
            deal = roundDown(info.toBaseAmount(order.alreadyDeal, order.averagePrice), info.getDisplayPrecision()).stripTrailingZeros()
        } else {
            price = placeholder
            amount = placeholder
            deal = placeholder
        }

        val reduceOnly = order.isOnlyReducePosition()
        val reduceText = if (reduceOnly) {
            context.getString(R.string.perpetual_only_reduce_position)
        } else null

        // moneyPrec is passed through so TP/SL prices round to the same precision as the order
        // price.
        val tpSl = buildTpSlState(order, moneyPrec, placeholder, reduceOnly)

        val orderActionStr = getOrderActionText(order, context)
        val orderSideText: String
        val isBuy: Boolean
        // A non-null action text comes with its own buy check from isOrderBuy. Otherwise the label
        // is plain buy or sell, chosen from the order side.
        if (orderActionStr != null) {
            orderSideText = orderActionStr
            isBuy = isOrderBuy(order)
        } else {
            isBuy = order.side.isBuySide()
            orderSideText = if (isBuy) {
                context.getString(R.string.trade_type_buy)
            } else {
                context.getString(R.string.trade_type_sell)
            }
        }

        val orderType = if (isLimitOrder) {
            context.getString(R.string.trade_type_limit)
        } else {
            context.getString(R.string.trade_type_market)
        }

        // Column labels embed the money abbreviation and the display currency, which are empty
        // strings when market info is missing.
        return DemoTradingOrderItemData(
            sideLabelText = orderSideText,
            sideIsPositive = isBuy,
            market = order.market,
            tag1 = orderType,
            tag2 = reduceText,
            time = TimeUtils.formatDoubleSeconds(order.createTime, "yyyy-MM-dd HH:mm:ss"),
            col1Label = context.getString(R.string.delegation_price_with_placeholder_short, moneyAbbr),
            col1Value = price,
            col2Label = context.getString(R.string.delegation_amount_with_placeholder_short, contractType),
            col2Value = amount,
            col3Label = context.getString(R.string.perpetual_order_delegation_deal_with_unit, contractType),
            col3Value = deal,
            tpSlLabel = context.getString(R.string.perpetual_take_profit_stop_loss),
            takeProfitText = tpSl.takeProfitText,
            takeProfitColor = tpSl.takeProfitColor,
            stopLossText = tpSl.stopLossText,
            stopLossColor = tpSl.stopLossColor,
            showTpSl = !reduceOnly,
            showTpSlCard = !reduceOnly && tpSl.hasAnySet,
        )
    }

    private fun isPlaceholderValue(value: String): Boolean {
        // Compares against the placeholder resource text, so a value that is already the
        // placeholder is treated as unset rather than formatted.
        return value == context.getText(R.string.double_dash_placeholder) || value.isZero()
    }

    /**
     * Only the order from the pair is read here.
     */
    override fun bind(pair: Pair<PerpetualOrder, Boolean>) {
        val order = pair.first
        // The market is looked up by name among demo markets, and a miss leaves info null for the
        // placeholder path.
        val info = PerpetualMarketUtils.demoMarketByName(order.market)
        // Item data is built before setContent, so the composable only renders prepared values and
        // does no formatting itself.
        val orderItem = buildOrderItem(order, info)
        val holder = this@DemoTradingCurrentNormalOrderViewHolder
        // Each bind replaces the previous content of the reused ComposeView with this order's row.
        composeView.setContent {
            ThemedOrderContent(orderItem, info, holder, order)
        }
    }
}
