/*
 * Binds one open spot order to a row of an ItemExchangeCurrentOrderBinding layout in a recycler
 * list, with bind as the single entry point. It first sets the buy/sell badge and creation time,
 * then looks the order's market up through MarketConfigUtils. Only when that lookup succeeds does
 * it fill the labels, order type, price and amounts and, if an action callback was given, show the
 * edit button. Otherwise it shows the raw market key with blank values. The leverage badge, market
 * tap and cancel tap are set on every bind, whatever the lookup returned.
 */
package com.quarenia.trade.modules.exchange.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quarenia.trade.databinding.ItemExchangeCurrentOrderBinding
import com.quarenia.trade.model.exchange.UiExchangeNormalOrderItem
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros

/**
 * Row holder for a current normal order; the callbacks come from the list owner, and leaving
 * onActionClick null keeps the edit button hidden on every row.
 */
class CurrentNormalOrderAdapter(
    private val context: Context,
    private val binding: ItemExchangeCurrentOrderBinding,
    private val onCancelClick: (UiExchangeNormalOrderItem) -> Unit,
    private val onActionClick: ((UiExchangeNormalOrderItem) -> Unit)? = null,
    private val onMarketClick: (MarketInfoItem) -> Unit
) : BindingViewHolder<UiExchangeNormalOrderItem>(binding.root) {

    override fun bind(item: UiExchangeNormalOrderItem) {
        bindSideLabel(binding, item)
        binding.tvTime.text = TimeUtils.formatSeconds(item.createTime, "yyyy-MM-dd HH:mm:ss")
        val marketInfo = MarketConfigUtils.getMarketInfo(item.market)
        if (marketInfo != null) {
            binding.tvMarket.text = context.getString(
                R.string.trade_pair_with_placeholders, marketInfo.sellAssetType, marketInfo.buyAssetType
            )
            bindDetailRow(binding, marketInfo, item)
            bindOrderTypeAndPrice(binding, marketInfo, item)
            // onActionClick is a private val, so this null check smart-casts it and the click
            // lambda below can invoke it without a further check.
            if (onActionClick != null) {
                binding.tvEdit.visibility = View.VISIBLE
                binding.tvEdit.setOnSafeClick { onActionClick.invoke(item) }
            } else {
                binding.tvEdit.visibility = View.GONE
            }
        } else {
            // Unknown market: the raw market key is shown, the edit button is hidden and the
            // price, amount, label and order-type texts are blanked so a reused row does not keep
            // figures from an earlier order.
            binding.tvMarket.text = item.market
            binding.tvEdit.visibility = View.GONE
            binding.tvDelegationPriceLabel.text = ""
            binding.tvDelegationAmountLabel.text = ""
            binding.tvDealAmountLabel.text = ""
            binding.tvTradeOrderType.text = ""
            binding.tvDelegationPrice.text = ""
            binding.tvDelegationAmount.text = ""
            binding.tvDealAmount.text = ""
        }
        bindLeverage(binding, item)
        // The market is resolved again at tap time instead of reusing marketInfo, so if it is
        // unknown when tapped the tap does nothing.
        binding.tvMarket.setOnSafeClick {
            MarketConfigUtils.getMarketInfo(item.market)?.let { onMarketClick.invoke(it) }
        }
        binding.tvCancelOrder.setOnSafeClick { onCancelClick.invoke(item) }
    }

    /**
     * Puts the row layout in normal-order form: the trigger-price pair is hidden, the
     * filled-amount pair is shown, and the price label gets a 12 dp top margin. The labels use the
     * quote asset for price, the base asset for ordered amount and the order's own amountAsset for
     * the filled amount.
     */
    private fun bindDetailRow(
        binding: ItemExchangeCurrentOrderBinding, marketInfo: MarketInfoItem, item: UiExchangeNormalOrderItem
    ) {
        binding.tvTriggerPriceLabel.visibility = View.GONE
        binding.tvTriggerPrice.visibility = View.GONE
        binding.tvDealAmountLabel.visibility = View.VISIBLE
        binding.tvDealAmount.visibility = View.VISIBLE
        // The margin is changed on the existing params and then assigned back, which is what makes
        // the view lay out again with the new top margin.
        val layoutParams = binding.tvDelegationPriceLabel.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = 12.pxFromDpInt()
        binding.tvDelegationPriceLabel.layoutParams = layoutParams
        binding.tvDelegationPriceLabel.text =
                context.getString(R.string.delegation_price_with_placeholder, marketInfo.buyAssetType)
        binding.tvDelegationAmountLabel.text =
                context.getString(R.string.delegation_amount_with_placeholder, marketInfo.sellAssetType)
        binding.tvDealAmountLabel.text =
                context.getString(R.string.trade_order_completed_with_unit, item.amountAsset)
    }

    /**
     * The leverage badge appears only for an order with accountId above zero whose market is a
     * known margin market with leverage above zero; for leverage 5 the margin string is filled
     * with "5". Every other case hides the badge, which also removes one left over from a reused
     * row.
     */
    private fun bindLeverage(binding: ItemExchangeCurrentOrderBinding, item: UiExchangeNormalOrderItem) {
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
     * Only the exact value "buy" gets the buy text and positive colour; any other type, empty
     * included, is shown as a sell with the negative colour.
     */
    private fun bindSideLabel(binding: ItemExchangeCurrentOrderBinding, item: UiExchangeNormalOrderItem) {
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

    private fun bindOrderTypeAndPrice(
        binding: ItemExchangeCurrentOrderBinding, marketInfo: MarketInfoItem, item: UiExchangeNormalOrderItem
    ) {
        // Limit orders show their price rounded down to the quote asset's decimal places;
        // otherwise both the type field and the price field show the market-order text.
        if ("limit".contains(item.orderType)) {
            binding.tvTradeOrderType.setText(R.string.trade_type_limit)
            binding.tvDelegationPrice.text =
                    roundDown(item.price, marketInfo.buyAssetTypePlaces).stripSpaces().stripTrailingZeros()
        } else {
            binding.tvTradeOrderType.setText(R.string.trade_type_market)
            binding.tvDelegationPrice.setText(R.string.trade_type_market)
        }
        // Both amounts are cut to eight decimals; the ordered amount also has trailing zeros
        // removed, while the filled amount is shown as returned by the truncation.
        binding.tvDealAmount.text = DecimalUtils.truncateToEightDecimals(item.dealAmount)
        binding.tvDelegationAmount.text =
                DecimalUtils.truncateToEightDecimals(item.amount).stripTrailingZeros()
    }
}
