/*
 * Binds one open perpetual order into a view-binding row. The side chip is tinted by side. Order
 * details are filled from market info, looked up among demo or online markets according to mode.
 * For a known market, the row shows the price, a total amount, the filled amount and a
 * take-profit/stop-loss area that reduce-only orders hide. For an unknown market, the values
 * become placeholders and edit is hidden. Every view that one bind may hide is set explicitly
 * again on later binds, because rows are recycled. Click listeners are reattached on each bind so
 * they capture the current order.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.quarenia.trade.databinding.ItemPerpetualCurrentOrderBinding
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualOrder
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingMainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.perpetual.getDisplayCurrency
import com.quarenia.trade.utils.extensions.perpetual.getDisplayPrecision
import com.quarenia.trade.utils.extensions.perpetual.toBaseAmount
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * mode 3 selects demo markets and the demo-trading screen on market click; any other value uses
 * online markets and the main screen.
 */
class PerpetualCurrentOrderViewHolder(
    private val context: Context,
    private val binding: ItemPerpetualCurrentOrderBinding,
    private val onStopClick: (PerpetualOrder) -> Unit,
    private val onEditClick: (PerpetualOrder) -> Unit,
    private val onCancelClick: (PerpetualOrder) -> Unit,
    private val mode: Int
) : BindingViewHolder<Pair<PerpetualOrder, Boolean>>(
    binding.root
) {
    override fun bind(item: Pair<PerpetualOrder, Boolean>) {
        val order = item.first
        // side 2 is buy
        if (order.side == 2) {
            // Only side 2 counts as buy; every other value, including unexpected ones, renders as
            // sell with the negative tint.
            binding.tvSide.setText(R.string.trade_type_buy)
            binding.tvSide.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    binding.tvSide.getContext(),
                    R.color.color_positive
                )
            )
        } else {
            binding.tvSide.setText(R.string.trade_type_sell)
            binding.tvSide.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    binding.tvSide.getContext(),
                    R.color.color_negative
                )
            )
        }

        binding.tvMarket.setText(order.market)
        binding.tvTime.setText(TimeUtils.formatDoubleSeconds(order.createTime, "yyyy-MM-dd HH:mm:ss"))
        // mode 3 is demo trading
        val marketInfo: PerpetualMarketInfo? = if (mode == 3) {
            // A null result sends the bind to the placeholder branch below.
            PerpetualMarketUtils.demoMarketByName(order.market)
        } else {
            PerpetualMarketUtils.onlineMarketByName(order.market)
        }
        if (marketInfo != null) {
            val marketCurrency = marketInfo.getDisplayCurrency()
            // Shown again here because the unknown-market branch hides it on a recycled row.
            binding.btnEdit.setVisibility(View.VISIBLE)
            binding.tvLabelLeft1.setText(context.getString(R.string.delegation_price_with_placeholder_short, marketInfo.money))
            binding.tvLabelLeft2.setText(
                context.getString(
                    R.string.perpetual_order_delegation_deal_with_unit,
                    marketCurrency
                )
            )
            binding.tvLabelRight1.setText(context.getString(R.string.delegation_amount_with_placeholder_short, marketCurrency))

            // type 1 is a limit order
            val isLimitOrder = order.type == 1
            // Type 1 is labelled limit; any other type is labelled market.
            binding.tvOrderType.setText(if (isLimitOrder) R.string.trade_type_limit else R.string.trade_type_market)
            val amount: String?
            if (isLimitOrder) {
                // For limit orders the total is the filled part converted at the average fill
                // price plus the unfilled remainder converted at the limit price. A half-filled
                // order therefore mixes the two prices.
                val dealAmount = marketInfo.toBaseAmount(order.alreadyDeal, order.averagePrice)
                val pendingAmount = marketInfo.toBaseAmount(order.left, order.price)
                amount = add2(dealAmount, pendingAmount)
            } else {
                // Non-limit orders convert the full order amount at the average fill price.
                amount = marketInfo.toBaseAmount(order.amount, order.averagePrice)
            }
            binding.tvValueRight1.setText(stripTrailingZeros(roundDown(amount, marketInfo.getDisplayPrecision())))
            binding.tvValueLeft1.setText(stripTrailingZeros((roundDown(order.price, marketInfo.moneyPrec)).stripSpaces()))
            // Shows only the filled part, converted at the average price and rounded to display
            // precision.
            binding.tvValueLeft2.setText(stripTrailingZeros(roundDown(marketInfo.toBaseAmount(order.alreadyDeal, order.averagePrice), marketInfo.getDisplayPrecision())))
            binding.tvTakeProfitOrStopLossLabel.setText(context.getString(R.string.perpetual_take_profit_or_stop_loss, marketInfo.money))
            // Reduce-only orders hide the whole take-profit/stop-loss area and the profit-loss
            // button, and show the reduce tag instead.
            if (order.isOnlyReducePosition()) {
                binding.tvReducePosition.setVisibility(View.VISIBLE)
                binding.btnProfitLoss.setVisibility(View.GONE)
                binding.tvTakeProfitOrStopLossLabel.setVisibility(View.GONE)
                binding.tvTakeProfit.setVisibility(View.GONE)
                binding.dividerProfitLoss.setVisibility(View.GONE)
                binding.tvStopLoss.setVisibility(View.GONE)
            } else {
                // The opposite visibilities must be restored here, since a recycled row may last
                // have shown a reduce-only order.
                binding.tvReducePosition.setVisibility(View.GONE)
                binding.btnProfitLoss.setVisibility(View.VISIBLE)
                binding.tvTakeProfitOrStopLossLabel.setVisibility(View.VISIBLE)
                binding.tvStopLoss.setVisibility(View.VISIBLE)
                // When neither price is set, a single dash is shown in the stop-loss slot, and the
                // take-profit text and divider are hidden.
                if (isEmptyValue(order.takeProfitPrice) && isEmptyValue(order.stopLossPrice)) {
                    binding.tvStopLoss.setText(context.getText(R.string.double_dash_placeholder))
                    binding.tvStopLoss.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))

                    binding.tvTakeProfit.setVisibility(View.GONE)
                    binding.dividerProfitLoss.setVisibility(View.GONE)
                } else {
                    // When at least one price is set, both slots show. An empty one gets the dash
                    // in primary colour, a set take profit uses the positive colour and a set stop
                    // loss uses the negative colour.
                    binding.tvTakeProfit.setVisibility(View.VISIBLE)
                    binding.dividerProfitLoss.setVisibility(View.VISIBLE)
                    if (isEmptyValue(order.takeProfitPrice)) {
                        binding.tvTakeProfit.setText(context.getText(R.string.double_dash_placeholder))
                        binding.tvTakeProfit.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
                    } else {
                        binding.tvTakeProfit.setTextColor(
                            ContextCompat.getColor(context, R.color.color_positive)
                        )
                        binding.tvTakeProfit.setText((roundDown(order.takeProfitPrice, marketInfo.moneyPrec)).stripSpaces())
                    }
                    if (isEmptyValue(order.stopLossPrice)) {
                        binding.tvStopLoss.setText(context.getText(R.string.double_dash_placeholder))
                        binding.tvStopLoss.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
                    } else {
                        binding.tvStopLoss.setText((roundDown(order.stopLossPrice, marketInfo.moneyPrec)).stripSpaces())
                        binding.tvStopLoss.setTextColor(
                            ContextCompat.getColor(context, R.color.color_negative)
                        )
                    }
                }
            }
        } else {
            // Without market info, no values can be converted or rounded, so each value field
            // shows the placeholder.
            binding.tvValueLeft1.setText(R.string.double_dash_placeholder)
            binding.tvValueRight1.setText(R.string.double_dash_placeholder)
            binding.tvValueLeft2.setText(R.string.double_dash_placeholder)
            binding.btnEdit.setVisibility(View.GONE)
        }

        // The market click does nothing when marketInfo is null; otherwise it opens the demo or
        // the main screen according to mode.
        binding.tvMarket.setOnSafeClick {
            if (marketInfo != null) {
                if (mode == 3) {
                    DemoTradingMainActivity.start(context, marketInfo.name)
                } else {
                    MainActivity.jumpToPerpetualMarket(context, marketInfo.name)
                }
            }
        }
        // btnCancel invokes onStopClick and btnProfitLoss invokes onCancelClick, so callers must
        // pass the callbacks in that pairing.
        binding.btnEdit.setOnSafeClick { onEditClick(order) }
        binding.btnCancel.setOnSafeClick { onStopClick(order) }
        binding.btnProfitLoss.setOnSafeClick { onCancelClick(order) }
    }

    /**
     * Treats the placeholder text and any zero value as "not set".
     */
    private fun isEmptyValue(value: String?): Boolean {
        return value == context.getText(R.string.double_dash_placeholder) || isZero(value)
    }
}
