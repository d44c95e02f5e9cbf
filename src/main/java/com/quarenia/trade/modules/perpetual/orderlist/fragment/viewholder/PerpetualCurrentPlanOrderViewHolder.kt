/*
 * Renders one current plan order of a perpetual market as a list row and wires its buttons to the
 * callbacks passed in. bind looks up the order's market info, using the demo or online lookup
 * depending on mode. When the market is found, it fills in labels, amount, price, the trigger
 * condition and take-profit/stop-loss. When it is not found, three value fields get a placeholder
 * and the edit button is hidden. bindTriggerPrice compares the order's stop price with the current
 * reference price from TradeDataCache to show a greater-or-equal or less-or-equal condition, and
 * mode also decides which state source and which screen a tap on the market name uses.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import com.quarenia.trade.databinding.ItemPerpetualCurrentOrderBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualPlanOrder
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingMainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.perpetual.getDisplayCurrency
import com.quarenia.trade.utils.extensions.perpetual.getDisplayPrecision
import com.quarenia.trade.utils.extensions.perpetual.toBaseAmount
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.StringResources

/**
 * A mode of 3 sends market lookup, price state and market navigation through the demo variants,
 * and every other value uses the online ones.
 */
class PerpetualCurrentPlanOrderViewHolder(
    private val context: Context,
    private val binding: ItemPerpetualCurrentOrderBinding,
    private val onEditClick: (PerpetualPlanOrder) -> Unit,
    private val onCancelClick: (PerpetualPlanOrder) -> Unit,
    private val onCloseClick: (PerpetualPlanOrder) -> Unit,
    private val mode: Int
) :
    BindingViewHolder<Pair<PerpetualPlanOrder, Boolean>>(binding.root) {

    /**
     * Each call first sets the side badge, market and time, then branches on whether market info
     * was found; the click handlers set at the end capture this call's order and marketInfo.
     */
    override fun bind(item: Pair<PerpetualPlanOrder, Boolean>) {
        val binding = this.binding
        val order = item.first
        bindSide(order)
        binding.tvMarket.text = order.market
        binding.tvTime.text = TimeUtils.formatDoubleSeconds(order.createTime, "yyyy-MM-dd HH:mm:ss")
        val marketName = order.market
        // marketInfo stays null when the chosen lookup does not know the name, and both the else
        // branch below and the market click handler deal with that case.
        val marketInfo: PerpetualMarketInfo? = if (mode == 3) PerpetualMarketUtils.demoMarketByName(marketName) else PerpetualMarketUtils.onlineMarketByName(marketName)
        if (marketInfo != null) {
            val marketCurrency = marketInfo.getDisplayCurrency();
            binding.btnEdit.visibility = View.VISIBLE
            binding.tvLabelLeft1.text =
                context.getString(R.string.perpetual_order_delegation_trigger_price_with_unit, marketInfo.money)
            binding.tvLabelLeft2.text = context.getString(R.string.delegation_amount_with_placeholder_short, marketCurrency)
            binding.tvLabelRight1.text = context.getString(R.string.delegation_price_with_placeholder_short, marketInfo.money)
            // Type 1 marks a limit plan order: its amount is converted at order.price and its
            // price column shows that price, while any other type converts at stopPrice and shows
            // the market-price text.
            val limited = order.type == 1
            binding.tvOrderType.setText(R.string.trade_type_plan)
            val baseAmount =
                marketInfo!!.toBaseAmount(order.amount, if (limited) order.price else order.stopPrice)
            // The base amount is rounded down to the market's display precision, so the shown
            // figure is never above the computed amount.
            binding.tvValueLeft2.text = baseAmount.roundDown(marketInfo.getDisplayPrecision()).stripTrailingZeros()
            binding.tvValueRight1.text =
                if (limited) order.price.roundDown(marketInfo.moneyPrec).stripSpaces()
                    .stripTrailingZeros()
                else context.getString(R.string.trade_market_price)
            bindTriggerPrice(binding, order, marketInfo)

            binding.tvTakeProfitOrStopLossLabel.text =
                context.getString(R.string.perpetual_take_profit_or_stop_loss, marketInfo.money)
            val placeholderText = context.getText(R.string.double_dash_placeholder)
            // When neither take-profit nor stop-loss is set, tvStopLoss alone shows the single
            // placeholder and the take-profit text and divider are hidden; otherwise both are
            // shown and each side shows either the placeholder or its price in the positive or
            // negative colour on its own.
            if (isPlaceholderPrice(order.takeProfitPrice) && isPlaceholderPrice(order.stopLossPrice)) {
                binding.tvStopLoss.text = placeholderText
                binding.tvStopLoss.setTextColor(
                    ContextCompat.getColor(context, R.color.color_text_primary)
                )
                binding.tvTakeProfit.visibility = View.GONE
                binding.dividerProfitLoss.visibility = View.GONE
            } else {
                binding.tvTakeProfit.visibility = View.VISIBLE
                binding.dividerProfitLoss.visibility = View.VISIBLE
                if (isPlaceholderPrice(order.takeProfitPrice)) {
                    binding.tvTakeProfit.text = placeholderText
                    binding.tvTakeProfit.setTextColor(
                        ContextCompat.getColor(context, R.color.color_text_primary)
                    )
                } else {
                    binding.tvTakeProfit.text =
                        order.takeProfitPrice.roundDown(marketInfo.moneyPrec).stripSpaces()
                    binding.tvTakeProfit.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_positive
                        )
                    )
                }
                if (isPlaceholderPrice(order.stopLossPrice)) {
                    binding.tvStopLoss.text = placeholderText
                    binding.tvStopLoss.setTextColor(
                        ContextCompat.getColor(context, R.color.color_text_primary)
                    )
                } else {
                    binding.tvStopLoss.text =
                        order.stopLossPrice.roundDown(marketInfo.moneyPrec).stripSpaces()
                    binding.tvStopLoss.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_negative
                        )
                    )
                }
            }
        } else {
            // Without market info there is no precision to format with, so the three values show
            // the placeholder and editing is hidden.
            binding.tvValueLeft1.setText(R.string.double_dash_placeholder)
            binding.tvValueLeft2.setText(R.string.double_dash_placeholder)
            binding.tvValueRight1.setText(R.string.double_dash_placeholder)
            binding.btnEdit.visibility = View.GONE
        }
        binding.tvMarket.setOnSafeClick {
            // A tap does nothing without market info; with mode 3 it opens the demo trading
            // screen, otherwise the perpetual market in the main screen.
            if (marketInfo != null) {
                if (mode == 3) DemoTradingMainActivity.start(context, marketInfo.name) else MainActivity.jumpToPerpetualMarket(context, marketInfo.name)
            }
        }
        binding.btnCancel.setOnSafeClick { onCancelClick(order) }
        binding.btnEdit.setOnSafeClick { onEditClick(order) }
        binding.btnProfitLoss.setOnSafeClick { onCloseClick(order) }
    }

    /**
     * A price counts as unset when it equals the placeholder text or is zero, and the
     * take-profit/stop-loss layout above branches on this.
     */
    private fun isPlaceholderPrice(price: String): Boolean {
        return price == context.getText(R.string.double_dash_placeholder) || price.isZero()
    }

    /**
     * Side 2 shows buy with the positive tint, and every other side value, unknown ones included,
     * shows sell with the negative tint.
     */
    private fun bindSide(order: PerpetualPlanOrder) {
        val textView = binding.tvSide
        val color: ColorStateList?
        if (order.side == 2) {
            textView.setText(R.string.trade_type_buy)
            color = ContextCompat.getColorStateList(textView.context, R.color.color_positive)
        } else {
            textView.setText(R.string.trade_type_sell)
            color = ContextCompat.getColorStateList(textView.context, R.color.color_negative)
        }
        textView.backgroundTintList = color
    }

    private fun bindTriggerPrice(
        binding: ItemPerpetualCurrentOrderBinding,
        order: PerpetualPlanOrder,
        marketInfo: PerpetualMarketInfo
    ) {
        // Mode 3 reads the snapshot state and other modes the live state; with no state there is
        // no reference price to compare, so the text falls back to the stop price plus the
        // stop-type label and the method returns early.
        val state =
            (if (mode == 3) TradeDataCache.getInstance()
                .getPerpetualStateSnapshot(order.market) else TradeDataCache.getInstance()
                .getPerpetualState(order.market))
                ?: run {
                    binding.tvValueLeft1.text = StringResources.getFormattedString(
                        R.string.brackets_change_with_placeholder,
                        order.stopPrice.roundDown(marketInfo.moneyPrec).stripSpaces()
                            .stripTrailingZeros(),
                        StringResources.getString(getStopTypeLabel(order.stopType))
                    )
                    return
                }

        val type = StringResources.getString(getStopTypeLabel(order.stopType))
        // The reference price is the state field that matches stopType (1 last, 2 index, 3 sign
        // price); an unknown type compares against "0" and gets the placeholder label.
        var triggerPrice: String? = when (order.stopType) {
            1 -> state.last
            2 -> state.indexPrice
            3 -> state.signPrice
            else -> "0"
        }
        // Example: stopType 1, last 100, stopPrice 105 gives the gt_or_equals text with 105 and
        // the last-price label, while stopPrice 95 gives lt_or_equals; equal prices also take the
        // lt_or_equals branch.
        triggerPrice = when {
            isGreaterThan(order.stopPrice, triggerPrice) ->
                StringResources.getFormattedString(
                    R.string.brackets_change_with_placeholder,
                    context.getString(
                        R.string.gt_or_equals,
                        order.stopPrice.roundDown(marketInfo.moneyPrec).stripSpaces()
                            .stripTrailingZeros()
                    ),
                    type
                )
            else -> StringResources.getFormattedString(
                R.string.brackets_change_with_placeholder,
                context.getString(
                    R.string.lt_or_equals,
                    order.stopPrice.roundDown(marketInfo.moneyPrec).stripSpaces()
                        .stripTrailingZeros()
                ),
                type
            )
        } ?: StringResources.getFormattedString(
            R.string.brackets_change_with_placeholder,
            order.stopPrice.roundDown(marketInfo.moneyPrec).stripSpaces()
                .stripTrailingZeros(),
            type
        )
        binding.tvValueLeft1.text = triggerPrice
    }

    /**
     * The same label is used in the comparison text and in the no-state fallback.
     */
    private fun getStopTypeLabel(type: Int): Int {
        return when (type) {
            1 -> R.string.perpetual_last_price
            2 -> R.string.index_price
            3 -> R.string.perpetual_sign_price
            else -> R.string.double_dash_placeholder
        }
    }
}
