/*
 * Builds the display model for one demo-trading plan (stop) order and renders it with Compose
 * inside a RecyclerView row. bind looks the market up among demo markets, buildPlanOrderItem turns
 * the order into label and value strings, and the composable receives that prebuilt data.
 * buildPlanOrderItem gets the trigger text from getStopTriggerText and the take-profit/stop-loss
 * parts from buildTpSlResult. When the market is unknown, the trigger, price and amount all show
 * the placeholder. Clicks on the row forward the bound order to the constructor callbacks.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualPlanOrder
import com.quarenia.trade.modules.perpetual.orderlist.compose.DemoTradingOrderItemData
import com.quarenia.trade.modules.perpetual.orderlist.compose.DemoTradingOrderItem
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingMainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.perpetual.getDisplayCurrency
import com.quarenia.trade.utils.extensions.perpetual.getDisplayPrecision
import com.quarenia.trade.utils.extensions.perpetual.toBaseAmount
import com.quarenia.trade.utils.extensions.perpetual.getPlanOrderActionText
import com.quarenia.trade.utils.extensions.perpetual.isPlanOrderBuy
import com.quarenia.trade.utils.extensions.perpetual.isBuySide
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.NightModeUtils
import com.quarenia.uicommon.utils.StringResources

/**
 * ViewHolder for demo-trading stop / plan orders, rendered with Compose through the shared
 * [demoTradingOrderItem] composable.
 */
class DemoTradingCurrentStopOrderViewHolder(
    private val context: Context,
    private val composeView: ComposeView,
    private val onEditClick: (PerpetualPlanOrder) -> Unit,
    private val onCancelClick: (PerpetualPlanOrder) -> Unit,
    private val onDetailClick: (PerpetualPlanOrder) -> Unit
) : BindingViewHolder<Pair<PerpetualPlanOrder, Boolean>>(composeView) {

    /**
     * Result of buildTpSlResult; hasAnySet is true when at least one of take profit or stop loss
     * holds a real value, and it becomes showTpSlCard.
     */
    private data class TpSlResult(
        val takeProfitText: String?,
        val takeProfitColor: Color?,
        val stopLossText: String?,
        val stopLossColor: Color?,
        val hasAnySet: Boolean
    )

    init {
        /**
         * Disposes the composition only when the view tree's lifecycle owner is destroyed, not on
         * every detach, so a recycled row can be shown again without rebuilding its composition
         * from scratch.
         */
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    /**
     * Each call replaces the composable content; the item data is built here, outside composition,
     * so recomposition reuses it instead of recomputing strings.
     */
    override fun bind(item: Pair<PerpetualPlanOrder, Boolean>) {
        val order = item.first
        // Null means the market is not in the demo list; the row still renders, with placeholders,
        // and the row click does nothing.
        val marketInfo = PerpetualMarketUtils.demoMarketByName(order.market)
        val data = buildPlanOrderItem(order, marketInfo)

        composeView.setContent {
            // Read inside the composable, so the theme is chosen each time this content composes.
            val isNightMode = NightModeUtils.isDarkMode()
            QuareNiaTheme(if (isNightMode) AppTheme.Mode.Dark else AppTheme.Mode.Light) {
                DemoTradingOrderItem(
                    data = data,
                    onClick = { marketInfo?.let { DemoTradingMainActivity.start(context, it.name) } },
                    onTpSlClick = { onDetailClick(order) },
                    onCancelClick = { onCancelClick(order) },
                    onEditClick = { onEditClick(order) },
                )
            }
        }
    }

    private fun buildPlanOrderItem(
        order: PerpetualPlanOrder,
        marketInfo: PerpetualMarketInfo?
    ): DemoTradingOrderItemData {
        // type 1 is a limit order
        val isLimit = order.type == 1
        // Fallbacks used when the market is unknown: empty unit names and a precision of 2.
        val moneyName = marketInfo?.money ?: ""
        val baseCoinName = if (marketInfo != null) marketInfo.getDisplayCurrency() ?: "" else ""
        // The market's moneyPrec; it rounds the limit price here and the take-profit/stop-loss
        // prices in buildTpSlResult.
        val amountPrecision = marketInfo?.moneyPrec ?: 2
        val placeholder = context.getString(R.string.double_dash_placeholder)

        val planType = context.getString(R.string.trade_type_plan)

        // Trigger text needs market precision and the live price snapshot, so it is built only
        // when marketInfo exists.
        val stopPriceStr = if (marketInfo != null) {
            getStopTriggerText(order, marketInfo)
        } else placeholder

        val priceStr = if (marketInfo != null) {
            // Limit orders (type 1) show their own rounded price; any other type shows the
            // localized market-price label instead of a number.
            if (isLimit) stripTrailingZeros((roundDown(order.price, amountPrecision)).stripSpaces())
            else context.getString(R.string.trade_market_price)
        } else placeholder

        val amountStr = if (marketInfo != null) {
            // The amount is converted at the limit price for limit orders and at the trigger price
            // otherwise, since a non-limit order has no fixed execution price.
            val baseAmount = marketInfo.toBaseAmount(order.amount,
                if (isLimit) order.price else order.stopPrice)
            // Rounded to the market's display precision rather than moneyPrec.
            stripTrailingZeros(roundDown(baseAmount, marketInfo.getDisplayPrecision()))
        } else placeholder

        // Build take-profit / stop-loss display
        val tpSlRes = buildTpSlResult(order, amountPrecision, placeholder)

        // Side label
        val actionText = getPlanOrderActionText(order, context)
        // The side label prefers the plan-order action text together with its own buy flag; only
        // when that text is null does it fall back to plain buy/sell from order.side.
        val sideLabelText: String
        val sideIsPositive: Boolean
        if (actionText != null) {
            sideIsPositive = isPlanOrderBuy(order)
            sideLabelText = actionText
        } else {
            sideIsPositive = order.side.isBuySide()
            sideLabelText = if (sideIsPositive) context.getString(R.string.trade_type_buy)
            else context.getString(R.string.trade_type_sell)
        }

        // tag1 is always the plan-order type label; createTime is formatted as seconds into a
        // date-time string.
        return DemoTradingOrderItemData(
            sideLabelText = sideLabelText,
            sideIsPositive = sideIsPositive,
            market = order.market,
            tag1 = planType,
            time = TimeUtils.formatDoubleSeconds(order.createTime, "yyyy-MM-dd HH:mm:ss"),
            col1Label = context.getString(R.string.perpetual_order_delegation_trigger_price_with_unit, moneyName),
            col1Value = stopPriceStr,
            col2Label = context.getString(R.string.delegation_price_with_placeholder_short, moneyName),
            col2Value = priceStr,
            col3Label = context.getString(R.string.delegation_amount_with_placeholder_short, baseCoinName),
            col3Value = amountStr,
            tpSlLabel = context.getString(R.string.perpetual_take_profit_stop_loss),
            takeProfitText = tpSlRes.takeProfitText,
            takeProfitColor = tpSlRes.takeProfitColor,
            stopLossText = tpSlRes.stopLossText,
            stopLossColor = tpSlRes.stopLossColor,
            showTpSlCard = tpSlRes.hasAnySet,
        )
    }

    /**
     * Each of take profit and stop loss is handled on its own. A set value is rounded to
     * amountPrecision and coloured positive for take profit or negative for stop loss. An empty
     * value shows the placeholder in the primary text colour. For example, a take profit of "0"
     * with a stop loss of "95" gives a placeholder take profit, a red-toned stop loss and
     * hasAnySet true.
     */
    private fun buildTpSlResult(
        order: PerpetualPlanOrder,
        amountPrecision: Int,
        placeholder: String
    ): TpSlResult {
        var takeProfitText: String? = null
        var takeProfitColor: Color? = null
        var stopLossText: String? = null
        var stopLossColor: Color? = null
        var hasSet = false
        // Colours are resolved from the context's resources on every call, so they follow the
        // current theme resources.
        val positiveColor = Color(ContextCompat.getColor(context, R.color.color_positive))
        val negativeColor = Color(ContextCompat.getColor(context, R.color.color_negative))
        val textPrimary = Color(ContextCompat.getColor(context, R.color.color_text_primary))

        if (!isEmptyValue(order.takeProfitPrice)) {
            takeProfitText = (roundDown(order.takeProfitPrice, amountPrecision)).stripSpaces()
            takeProfitColor = positiveColor
            hasSet = true
        } else {
            takeProfitText = placeholder
            takeProfitColor = textPrimary
        }

        if (!isEmptyValue(order.stopLossPrice)) {
            stopLossText = (roundDown(order.stopLossPrice, amountPrecision)).stripSpaces()
            stopLossColor = negativeColor
            hasSet = true
        } else {
            stopLossText = placeholder
            stopLossColor = textPrimary
        }

        return TpSlResult(takeProfitText, takeProfitColor, stopLossText, stopLossColor, hasSet)
    }

    /**
     * Combines the stop price, rounded to moneyPrec, with a label for the stop type. If a state
     * snapshot exists for the market, the stop price is compared with the reference price chosen
     * by stopType. For example, stopType 2 with a stop price of 100 and an index price of 95
     * yields the greater-or-equal form. Without a snapshot, only the bare price and label are
     * shown.
     */
    private fun getStopTriggerText(order: PerpetualPlanOrder, marketInfo: PerpetualMarketInfo): String {
        val marketData = TradeDataCache.getInstance().getPerpetualStateSnapshot(order.market)
        val typeStringRes = getStopTypeLabelRes(order.stopType)
        val typeStr = StringResources.getString4(typeStringRes)
        val stopStr = stripTrailingZeros((roundDown(order.stopPrice, marketInfo.moneyPrec)).stripSpaces())
        // An unknown stopType compares against "0", so a positive stop price falls into the
        // greater-or-equal branch.
        if (marketData != null) {
            // stop type 1: latest price, 2: index price, 3: sign price
            val typePrice = when (order.stopType) {
                1 -> marketData.getLast()
                2 -> marketData.getIndexPrice()
                3 -> marketData.getSignPrice()
                else -> "0"
            }
            val compare = if (isGreaterThan(order.stopPrice, typePrice)) {
                context.getString(R.string.gt_or_equals, stopStr)
            } else {
                context.getString(R.string.lt_or_equals, stopStr)
            }
            return StringResources.getFormattedString(R.string.brackets_change_with_placeholder, compare, typeStr)
        }
        return StringResources.getFormattedString(R.string.brackets_change_with_placeholder, stopStr, typeStr)
    }

    /**
     * Stop types 1 to 3 map to last-trade, index and sign price labels; any other value maps to
     * the placeholder text.
     */
    @StringRes private fun getStopTypeLabelRes(stopType: Int): Int = when (stopType) {
        1 -> R.string.last_trades
        2 -> R.string.index_price
        3 -> R.string.perpetual_sign_price
        else -> R.string.double_dash_placeholder
    }

    /**
     * Treats the placeholder string and any zero value as "not set".
     */
    private fun isEmptyValue(value: String): Boolean {
        return value == context.getText(R.string.double_dash_placeholder) || isZero(value)
    }
}
