/*
 * Binds one open plan (stop) order to a row of the ItemExchangeCurrentOrderBinding layout, the
 * same layout the normal-order holder uses. bind sets the side badge and time, then resolves the
 * market through MarketConfigUtils. When the market is found, it fills the labels, trigger price,
 * delegation price and amount and, if an action callback exists, shows edit; otherwise it shows
 * the raw market key with blank values. The trigger text is built against the latest price in
 * TradeDataCache, so the same order can read differently depending on what the cache holds at bind
 * time. The leverage badge, market tap and cancel tap are set on every bind.
 */
package com.quarenia.trade.modules.exchange.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import com.quarenia.trade.databinding.ItemExchangeCurrentOrderBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.exchange.UiExchangePlanOrderItem
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros

/**
 * Row holder for a current plan order; passing no onActionClick keeps the edit button hidden on
 * every row.
 */
class CurrentPlanOrderAdapter(
    private val context: Context,
    private val binding: ItemExchangeCurrentOrderBinding,
    private val onCancelClick: (UiExchangePlanOrderItem) -> Unit,
    private val onActionClick: ((UiExchangePlanOrderItem) -> Unit)? = null,
    private val onMarketClick: (MarketInfoItem) -> Unit
) : BindingViewHolder<UiExchangePlanOrderItem>(binding.root) {

    override fun bind(item: UiExchangePlanOrderItem) {
        bindSideLabel(binding, item)
        binding.tvTime.text = TimeUtils.formatSeconds(item.createTime, "yyyy-MM-dd HH:mm:ss")
        val marketInfo = MarketConfigUtils.getMarketInfo(item.market)
        if (marketInfo != null) {
            binding.tvMarket.text = context.getString(
                R.string.trade_pair_with_placeholders, marketInfo.sellAssetType, marketInfo.buyAssetType
            )
            bindPlanRow(binding, marketInfo, item)
            bindStopPriceAndType(binding, marketInfo, item)
            // The private val onActionClick smart-casts after this check, so the lambda can call
            // it directly.
            if (onActionClick != null) {
                binding.tvEdit.visibility = View.VISIBLE
                binding.tvEdit.setOnSafeClick { onActionClick.invoke(item) }
            } else {
                binding.tvEdit.visibility = View.GONE
            }
        } else {
            // Unknown market: the raw key is shown, edit is hidden, and the trigger, price and
            // amount texts are blanked so a reused row shows nothing from an earlier order.
            binding.tvMarket.text = item.market
            binding.tvEdit.visibility = View.GONE
            binding.tvTriggerPriceLabel.text = ""
            binding.tvDelegationPriceLabel.text = ""
            binding.tvDelegationAmountLabel.text = ""
            binding.tvTriggerPrice.text = ""
            binding.tvDelegationPrice.text = ""
            binding.tvDelegationAmount.text = ""
        }
        bindLeverage(binding, item)
        // The market is resolved again when tapped; if it is unknown at that moment the tap does
        // nothing.
        binding.tvMarket.setOnSafeClick {
            MarketConfigUtils.getMarketInfo(item.market)?.let { onMarketClick.invoke(it) }
        }
        binding.tvCancelOrder.setOnSafeClick { onCancelClick.invoke(item) }
    }

    /**
     * Puts the shared layout in plan form by hiding the filled-amount pair. The labels use the
     * quote asset for both trigger and delegation price and the order's amountAsset for the
     * ordered quantity.
     */
    private fun bindPlanRow(
        binding: ItemExchangeCurrentOrderBinding, marketInfo: MarketInfoItem, item: UiExchangePlanOrderItem
    ) {
        binding.tvDealAmountLabel.visibility = View.GONE
        binding.tvDealAmount.visibility = View.GONE
        binding.tvTriggerPriceLabel.text =
                context.getString(R.string.trigger_price_with_placeholder, marketInfo.buyAssetType)
        binding.tvDelegationPriceLabel.text =
                context.getString(R.string.delegation_price_with_placeholder, marketInfo.buyAssetType)
        binding.tvDelegationAmountLabel.text =
                context.getString(R.string.delegation_amount_with_placeholder, item.amountAsset)
        binding.tvDealAmountLabel.text =
                context.getString(R.string.trade_order_completed_with_unit, marketInfo.sellAssetType)
    }

    /**
     * The badge is shown only when accountId is above zero, the market is a margin market and its
     * leverage is positive, as in "3" for three-times leverage. Otherwise it is hidden, so a
     * reused row loses any earlier badge.
     */
    private fun bindLeverage(binding: ItemExchangeCurrentOrderBinding, item: UiExchangePlanOrderItem) {
        val tvMargin = binding.tvMargin
        if (item.accountId > 0 && MarginUtils.hasMarketType(item.market)) {
            val marginMarket = MarginUtils.findMarketByType(item.market)
            if (marginMarket != null && marginMarket.leverage > 0) {
                tvMargin.text = tvMargin.context.getString(R.string.margin_with_placeholder,
                    marginMarket.leverage.toString())
                tvMargin.visibility = View.VISIBLE
            } else {
                tvMargin.visibility = View.GONE
            }
        } else {
            tvMargin.visibility = View.GONE
        }
    }

    /**
     * The exact value "buy" gets the buy text and positive tint; any other value, empty included,
     * falls to the sell text and negative tint.
     */
    private fun bindSideLabel(binding: ItemExchangeCurrentOrderBinding, item: UiExchangePlanOrderItem) {
        val tvTradeType = binding.tvTradeType
        val backgroundColor: ColorStateList
        if ("buy" == item.type) {
            tvTradeType.setText(R.string.trade_type_buy)
            backgroundColor = ContextCompat.getColorStateList(tvTradeType.context, R.color.color_positive)!!
        } else {
            tvTradeType.setText(R.string.trade_type_sell)
            backgroundColor = ContextCompat.getColorStateList(tvTradeType.context, R.color.color_negative)!!
        }
        tvTradeType.backgroundTintList = backgroundColor
    }

    private fun bindStopPriceAndType(
        binding: ItemExchangeCurrentOrderBinding, marketInfo: MarketInfoItem, item: UiExchangePlanOrderItem
    ) {
        val tvTriggerPrice = binding.tvTriggerPrice
        // When the cache holds no state for this market, the trigger price is shown as a plain
        // rounded number with no comparison sign.
        val stateData = TradeDataCache.getInstance().getState(item.market)
        // Compare the stop price with the latest price to pick the ">=" or "<=" label
        val triggerPrice = if (null != stateData) {
            // A stop price strictly above the last price uses the greater-or-equal string and
            // anything else, equality included, the less-or-equal string. For example, stop 105
            // with last 100 gives the first form, and stop 100 with last 100 gives the second.
            if (item.stopPrice.isGreaterThan(stateData.last)) {
                context.getString(R.string.gt_or_equals, roundDown(item.stopPrice, marketInfo.buyAssetTypePlaces)
                    .stripSpaces().stripTrailingZeros())
            } else {
                context.getString(R.string.lt_or_equals, roundDown(item.stopPrice, marketInfo.buyAssetTypePlaces)
                    .stripSpaces().stripTrailingZeros())
            }
                ?: roundDown(item.stopPrice, marketInfo.buyAssetTypePlaces).stripSpaces().stripTrailingZeros()
        } else {
            // Same rounding as the labelled forms: the stop price is rounded down to the quote
            // asset's decimal places, with spaces and trailing zeros stripped.
            roundDown(item.stopPrice, marketInfo.buyAssetTypePlaces).stripSpaces().stripTrailingZeros()
        }
        tvTriggerPrice.text = triggerPrice

        // The type field always shows the plan text; whether the plan is limit or market shows
        // only in the delegation price below.
        binding.tvTradeOrderType.setText(R.string.trade_type_plan)
        // A limit plan shows its order price rounded down to the quote decimals, and a market plan
        // shows the market-price text.
        if ("limit".contains(item.orderType)) {
            binding.tvDelegationPrice.text =
                    roundDown(item.price, marketInfo.buyAssetTypePlaces).stripSpaces().stripTrailingZeros()
        } else if ("market".contains(item.orderType)) {
            binding.tvDelegationPrice.setText(R.string.trade_market_price)
        }
        // The ordered amount is cut to eight decimals with trailing zeros removed.
        binding.tvDelegationAmount.text =
                DecimalUtils.truncateToEightDecimals(item.amount).stripTrailingZeros()
    }
}
