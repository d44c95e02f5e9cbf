/*
 * Fills one list row from a PerpetualHistoryOrder: side badge, market name, system-order marker,
 * creation time, order amount, price, filled amount and status. The market info is looked up
 * first, with a fallback lookup if that fails. It supplies the coin names, money unit, precisions
 * and multiplier. If both lookups return null, the four value columns show a placeholder. Amounts
 * are shown as stored or converted through a price, depending on PerpetualAmountUnitSettings and
 * whether the contract is inverse. Click listeners open the market or the order detail screen.
 */
package com.quarenia.trade.modules.setting.devconfig.demo

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.quarenia.trade.databinding.ItemPerpetualHistoryOrderBinding
import com.quarenia.trade.model.perpetual.PerpetualHistoryOrder
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.perpetual.orderdetail.PerpetualOrderDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualAmountUnitSettings
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.TimeFormatUtils
import com.quarenia.trade.utils.extensions.perpetual.baseCoinName
import com.quarenia.trade.utils.extensions.perpetual.isInverse
import com.quarenia.trade.widget.recyclerview.simple.SimpleViewHolder
import com.quarenia.uicommon.component.dialog.SimpleDialog
import com.quarenia.uicommon.extension.divide
import com.quarenia.uicommon.extension.multiply
import com.quarenia.uicommon.extension.toDisplayAmount
import com.quarenia.uicommon.extension.withPrecision

class PerpetualHistoryOrderViewHolder(
    private val context: Context,
    private val binding: ItemPerpetualHistoryOrderBinding
) : SimpleViewHolder<PerpetualHistoryOrder>(binding.root) {

    /**
     * Side 2 is shown as buy with the positive colour tint. Every other value, including
     * unexpected ones, falls to sell with the negative tint.
     */
    private fun bindSide(item: PerpetualHistoryOrder) {
        binding.tvSide.run {
            if (item.side == 2) {
                backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_positive)
                setText(R.string.trade_type_buy)
            } else {
                backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_negative)
                setText(R.string.trade_type_sell)
            }
        }
    }

    override fun bind(item: PerpetualHistoryOrder) {
        bindSide(item)
        binding.tvMarket.text = item.market
        // Only isSystem == 1 shows the icon. GONE removes it from layout, and the click listener
        // is attached whether or not the icon is visible.
        binding.ivSystem.visibility = if (item.isSystem == 1) View.VISIBLE else View.GONE
        binding.ivSystem.setOnClickListener {
            SimpleDialog.Builder(context)
                .setTitleRes(R.string.attention)
                .setContentRes(R.string.system_order_record)
                .show()
        }

        binding.tvTime.text = TimeFormatUtils.format(item.createTime, "yyyy-MM-dd HH:mm:ss")
        // The fallback lookup runs only when getMarketInfo returns null, and the result can still
        // be null.
        val market = PerpetualMarketUtils.getMarketInfo(item.market)
            ?: PerpetualMarketUtils.getFallbackMarketInfo(item.market)
        if (market != null) {
            val baseCoinName = market.baseCoinName()
            binding.tvAmountTitle
                .text = context.getString(R.string.delegation_amount_with_placeholder_short, baseCoinName)
            binding.tvDealAmountTitle
                .text = context.getString(R.string.deal_amount_with_placeholder, baseCoinName)
            binding.tvPriceTitle
                .text = context
                .getString(R.string.delegation_price_with_placeholder_short, market.money)
            binding.tvType.text = item.typeDetail
            // Only type 1 counts as a limit order. Any other type uses averagePrice for conversion
            // and shows the market-price label in the price column.
            val isLimitOrder = item.type == 1
            val isInverse = market.isInverse()
            // When getAmountUnit(isInverse) is true, the stored amount is only formatted.
            // Otherwise it is converted using the limit price or the average price.
            val realAmount = if (PerpetualAmountUnitSettings.getAmountUnit(isInverse)) {
                item.amount.toDisplayAmount()
            } else {
                val price: String = if (isLimitOrder) {
                    item.price
                } else {
                    item.averagePrice
                }
                // For an inverse market: amount × price at moneyPrec, e.g. 10 × 2 = 20. Otherwise:
                // amount × multiplier ÷ price at stockPrec, e.g. 10 × 0.01 ÷ 0.5 = 0.2.
                if (isInverse) {
                    item.amount.multiply(price).withPrecision(market.moneyPrec).toDisplayAmount()
                } else {
                    item.amount.multiply(market.multiplier).divide(price).withPrecision(market.stockPrec)
                        .toDisplayAmount()
                }
            }
            binding.tvAmount.text = realAmount
            binding.tvPrice.text = if (isLimitOrder) {
                item.price.withPrecision(market.moneyPrec)
            } else {
                context.getString(R.string.trade_market_price)
            }

            // Uses the same unit switch as the order amount, but always converts with
            // averagePrice, for limit orders too.
            val realDealAmount = if (PerpetualAmountUnitSettings.getAmountUnit(isInverse)) {
                item.alreadyDeal.toDisplayAmount()
            } else {
                val dealPrice: String = item.averagePrice
                if (isInverse) {
                    item.alreadyDeal.multiply(dealPrice).withPrecision(market.moneyPrec).toDisplayAmount()
                } else {
                    item.alreadyDeal.multiply(market.multiplier).divide(dealPrice)
                        .withPrecision(market.stockPrec).toDisplayAmount()
                }
            }
            binding.tvDealAmount.text = realDealAmount

            // Only the exact status "done" gets the all-filled text and bamboo colour. Every other
            // status is shown as partially filled in the sunset colour.
            if ("done" == item.status) {
                binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_bamboo_500))
                binding.tvStatus.setText(R.string.order_status_all_deal)
            } else {
                binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_sunset_500))
                binding.tvStatus.setText(R.string.order_status_part_deal)
            }
        } else {
            // With no market info, status, filled amount, price and amount show the double-dash
            // placeholder. Their titles and the type text are not set in this branch.
            binding.tvStatus.setText(R.string.double_dash_placeholder)
            binding.tvDealAmount.setText(R.string.double_dash_placeholder)
            binding.tvPrice.setText(R.string.double_dash_placeholder)
            binding.tvAmount.setText(R.string.double_dash_placeholder)
        }
        // Navigation checks only getMarketInfo, not the fallback, so a market found only through
        // the fallback lookup does nothing on tap.
        binding.tvMarket.setOnClickListener {
            PerpetualMarketUtils.getMarketInfo(item.market)?.also {
                MainActivity.openPerpetualMarket(context, item.market)
            }
        }

        // Tapping anywhere on the row opens the order detail screen with this item and the
        // constant 1.
        binding.root.setOnClickListener {
            PerpetualOrderDetailActivity.openOrderDetail(
                context,
                item,
                1
            )
        }
    }
}
