/*
 * Binds one plan (trigger) order row of a load-more list, as a view holder despite the class name.
 * bindItem sets shared column text sizes, the buy/sell tag, the leverage badge, the system-order
 * icon and the row click, then resolves market info. When market info is found, bindPriceAndAmount
 * fills the column labels and bindPlanInfo fills the values; otherwise every label and value is
 * blanked. Views are reused across rows, so each branch sets visibility and click listeners
 * explicitly rather than relying on defaults.
 */
package com.quarenia.trade.modules.exchange.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.ItemExchangeHistoryOrderBinding
import com.quarenia.trade.model.exchange.ExchangeOrderItem
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.exchange.activity.ExchangeOrderDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros

class PlanOrderAdapter(
    private val context: Context,
    private val binding: ItemExchangeHistoryOrderBinding,
    private val onMarketClick: (MarketInfoItem) -> Unit,
    private val textSize: Float = 12f,
) : SimpleLoadMoreRecyclerView.ItemViewHolder<ExchangeOrderItem>(binding.root) {

    /**
     * Hides the row divider while the footer is loading and shows it again otherwise.
     */
    override fun onFooterStateChanged(loading: Boolean, more: Boolean) {
        super.onFooterStateChanged(loading, more)
        binding.divider.isVisible = !loading
    }

    /**
     * Called for every reuse of this holder, so every field it touches must be set on each path to
     * avoid showing another order's data.
     */
    override fun bindItem(item: ExchangeOrderItem) {
        // Set column text size.
        binding.tvTriggerPrice.textSize = textSize
        binding.tvPrice.textSize = textSize
        binding.tvAmount.textSize = textSize
        binding.tvStatus.textSize = textSize
        binding.tvExtraColumnValue.textSize = textSize

        // Trade side and leverage do not depend on market info, so they are bound before the
        // market lookup.
        bindTradeType(binding, item)
        bindLeverage(binding, item)

        // Binding click listener for the system order tag.
        binding.ivSystemOrder.apply {
            // Visibility is set on every bind because a reused view may still be showing the icon
            // from a previous system order.
            isVisible = item.isSystemOrder
            setOnSafeClick {
                DialogUtil.showSimpleDialog(
                    context,
                    context.getString(R.string.attention),
                    context.getString(R.string.system_order_record)
                )
            }
        }

        binding.root.setOnClickListener {
            // Opens the detail screen with this item and the "type_plan" tag string.
            ExchangeOrderDetailActivity.start(context, item, "type_plan")
        }

        // Prefers the live market configuration and falls back to the offline copy only when the
        // live lookup returns null.
        val marketInfo: MarketInfoItem? =
            MarketConfigUtils.getMarketInfo(item.market) ?: run {
            MarketConfigUtils.getOfflineMarketInfo(item.market)
        }

        if (marketInfo != null) {
            binding.tvMarket.text = context.getString(
                R.string.trade_pair_with_placeholders,
                marketInfo.sellAssetType,
                marketInfo.buyAssetType
            )

            bindPriceAndAmount(binding, marketInfo, item)
            bindPlanInfo(binding, marketInfo, item)
        } else {
            // With no market info there are no asset names or decimal places, so the raw market
            // string is shown and all labels and values are cleared; the status tips icon is also
            // hidden and its listener removed.
            binding.tvMarket.text = item.market
            binding.tvTriggerPriceLabel.text = ""
            binding.tvPriceLabel.text = ""
            binding.tvAmountLabel.text = ""
            binding.tvStatusLabel.setText(R.string.delegation_status)
            binding.tvTriggerPrice.text = ""
            binding.tvPrice.text = ""
            binding.tvAmount.text = ""
            binding.tvStatus.text = ""
            binding.ivStatusTips.isVisible = false
            binding.ivStatusTips.setOnClickListener(null)
        }
        // Creation time is formatted with a fixed 24-hour pattern.
        binding.tvTime.text = TimeUtils.formatTime(item.createTime, "yyyy-MM-dd HH:mm:ss")
        // The market click uses only the live lookup, so a market known only offline produces no
        // callback.
        binding.tvMarket.setOnSafeClick {
            MarketConfigUtils.getMarketInfo(item.market)?.let { onMarketClick(it) }
        }
    }

    /** 计划单数据 */
    private fun bindPriceAndAmount(
        binding: ItemExchangeHistoryOrderBinding,
        marketInfo: MarketInfoItem,
        item: ExchangeOrderItem,
    ) {
        // Price labels name the buy asset as the unit, while the amount label names the order's
        // own amountAsset.
        binding.tvTriggerPriceLabel.text =
            context.getString(R.string.trigger_price_with_placeholder, marketInfo.buyAssetType)
        binding.tvPriceLabel.text = context.getString(
            R.string.delegation_price_with_placeholder, marketInfo.buyAssetType
        )

        binding.tvAmountLabel.text = context.getString(
            R.string.delegation_amount_with_placeholder, item.amountAsset
        )
        // The extra column is hidden on this path because plan orders have no value for it.
        binding.tvExtraColumnLabel.isVisible = false
        binding.tvExtraColumnValue.isVisible = false
        binding.tvStatusLabel.setText(R.string.delegation_status)
    }

    private fun bindLeverage(
        binding: ItemExchangeHistoryOrderBinding,
        item: ExchangeOrderItem,
    ) {
        val leverageTextView = binding.tvLeverage
        // The badge needs all three conditions: accountId above zero, a margin market, and a
        // resolved margin market with leverage above zero; for example, accountId 0 always hides
        // it.
        if (item.accountId > 0 && MarginUtils.isMarginMarket(item.market)) {
            val marginMarket = MarginUtils.getMarginMarket(item.market)
            if (marginMarket != null && marginMarket.leverage > 0) {
                leverageTextView.text = leverageTextView.context.getString(
                    R.string.margin_with_placeholder,
                    marginMarket.leverage.toString()
                )
                leverageTextView.isVisible = true
            } else {
                leverageTextView.isVisible = false
            }
        } else {
            leverageTextView.isVisible = false
        }
    }

    private fun bindTradeType(
        binding: ItemExchangeHistoryOrderBinding,
        item: ExchangeOrderItem,
    ) {
        val labelTextView = binding.tvTradeSide
        // Only an exact, case-sensitive "buy" gets the buy text and positive tint; every other
        // value is shown as sell.
        val colorStateList = if ("buy" == item.type) {
            labelTextView.setText(R.string.trade_type_buy)
            ContextCompat.getColorStateList(
                labelTextView.context,
                R.color.color_positive
            )
        } else {
            labelTextView.setText(R.string.trade_type_sell)
            ContextCompat.getColorStateList(
                labelTextView.context,
                R.color.color_negative
            )
        }
        // The tint colors the tag's background, not its text.
        labelTextView.backgroundTintList = colorStateList
    }

    private fun bindPlanInfo(
        binding: ItemExchangeHistoryOrderBinding,
        marketInfo: MarketInfoItem,
        item: ExchangeOrderItem,
    ) {
        // Direction 2 prefixes the trigger price with the greater-or-equal string and direction 1
        // with the less-or-equal string; any other value shows the bare price. In every case the
        // price is rounded down to the buy asset's places, and spaces and trailing zeros are
        // removed.
        binding.tvTriggerPrice.text = when (item.direction) {
            2 -> context.getString(
                R.string.gt_or_equals, roundDown(item.stopPrice, marketInfo.buyAssetTypePlaces)
                    .stripSpaces()
                    .stripTrailingZeros()
            )

            1 -> context.getString(
                R.string.lt_or_equals, roundDown(item.stopPrice, marketInfo.buyAssetTypePlaces)
                    .stripSpaces()
                    .stripTrailingZeros()
            )

            else -> roundDown(item.stopPrice, marketInfo.buyAssetTypePlaces)
                .stripSpaces()
                .stripTrailingZeros()
        }
        binding.tvOrderType.setText(R.string.trade_type_plan)  // Set column plan text.
        // Set column price.
        if ("limit".contains(item.orderType, false)) {
            binding.tvPrice.text = roundDown(item.price, marketInfo.buyAssetTypePlaces)
                .stripSpaces()
                .stripTrailingZeros()
        } else if ("market".contains(item.orderType, false)) {
            binding.tvPrice.setText(R.string.trade_market_price)
        }
        // Set column amount.
        binding.tvAmount.text = DecimalUtils.truncateToEightDecimals(item.amount).stripTrailingZeros()

        // 设置状态
        binding.tvStatus.let {
            // Only "active", "cancel" and "fail" are handled; for any other status the text, color
            // and tips icon are not changed by this call.
            when (item.status) {
                "active" -> {
                    it.setTextColor(ContextCompat.getColor(it.context, R.color.color_primary))
                    it.setText(R.string.plan_had_trigger)
                    binding.ivStatusTips.isVisible = false
                    binding.ivStatusTips.setOnClickListener(null)
                }

                "cancel" -> {
                    it.setTextColor(ContextCompat.getColor(it.context, R.color.color_sunset_500))
                    it.setText(R.string.cancelled)
                    binding.ivStatusTips.isVisible = false
                    binding.ivStatusTips.setOnClickListener(null)
                }

                "fail" -> {
                    it.setTextColor(ContextCompat.getColor(it.context, R.color.color_error))
                    it.setText(R.string.plan_order_fail)
                    binding.ivStatusTips.isVisible = true
                    // Only failed orders show the tips icon, and tapping it opens a dialog
                    // explaining the failed delegation.
                    binding.ivStatusTips.setOnSafeClick {
                        DialogUtil.showSimpleDialog(
                            it.context,
                            it.context.getString(R.string.plan_order_fail),
                            it.context.getString(R.string.trader_order_delegation_failed_tips)
                        )
                    }
                }
            }
        }
    }
}
