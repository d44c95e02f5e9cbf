/*
 * Binds one finished order to an ItemExchangeHistoryOrderBinding row in a load-more recycler list.
 * bindItem sets the side badge, leverage badge and system-order marker, and makes a tap on the
 * whole row open ExchangeOrderDetailActivity. It then resolves the market from the live list or,
 * failing that, the offline list. With a market it fills the labels, prices, amounts and a
 * filled/partly-filled status; without one it shows the raw key and blank values.
 * onFooterStateChanged, called by the list, toggles the footer text from the loading flag.
 */
package com.quarenia.trade.modules.exchange.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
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
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros

/**
 * textSize is set through TextView.textSize, so it is in sp and defaults to 12; only the value
 * columns receive it, and only on binds whose market resolves.
 */
class HistoryOrderAdapter(
    private val context: Context,
    private val binding: ItemExchangeHistoryOrderBinding,
    private val onMarketClick: (MarketInfoItem) -> Unit,
    private val textSize: Float = 12f
) : SimpleLoadMoreRecyclerView.ItemViewHolder<ExchangeOrderItem>(binding.root) {

    /**
     * The badges and click handlers are set before the market lookup, so they apply even to rows
     * whose market cannot be resolved.
     */
    override fun bindItem(item: ExchangeOrderItem) {
        bindSideLabel(binding, item)
        bindLeverage(binding, item)

        // The marker is visible only for system orders; its tap handler is attached in both cases,
        // but a GONE view receives no taps.
        binding.ivSystemOrder.visibility = if (item.isSystemOrder) View.VISIBLE else View.GONE
        binding.ivSystemOrder.setOnSafeClick {
            // The dialog takes its context and strings from the marker view itself rather than the
            // holder's context.
            DialogUtil.showSimpleDialog(
                binding.ivSystemOrder.context,
                binding.ivSystemOrder.context.getString(R.string.attention),
                binding.ivSystemOrder.context.getString(R.string.system_order_record)
            )
        }
        // A tap anywhere on the row opens the detail screen for this item with the "type_normal"
        // mode string.
        binding.root.setOnSafeClick {
            ExchangeOrderDetailActivity.start(context, item, "type_normal")
        }
        binding.tvTime.text = TimeUtils.formatSeconds(item.createTime, "yyyy-MM-dd HH:mm:ss")
        // Fall back to the offline market info when the market is not in the current list
        val marketInfo: MarketInfoItem? = MarketConfigUtils.getMarketInfo(item.market)
            ?: MarketConfigUtils.getOfflineMarketInfo(item.market)
        if (marketInfo != null) {
            binding.tvMarket.text = context.getString(
                R.string.trade_pair_with_placeholders, marketInfo.sellAssetType, marketInfo.buyAssetType
            )
            bindHistoryRow(binding, marketInfo, item)
            bindStatusAndAmounts(binding, marketInfo, item)
        } else {
            // Neither list knows the market: the raw key is shown and the value fields, status
            // included, are blanked so a reused row keeps no text from an earlier order.
            binding.tvMarket.text = item.market
            binding.tvDelegationPriceLabel.text = ""
            binding.tvDelegationAmountLabel.text = ""
            binding.tvDealAmountLabel.text = ""
            binding.tvTradeOrderType.text = ""
            binding.tvDelegationPrice.text = ""
            binding.tvDelegationAmount.text = ""
            binding.tvDealAmount.text = ""
            binding.tvStatus.text = ""
        }
        // The tap consults only the live market list, not the offline one, so a row whose pair
        // name came from offline info ignores taps.
        binding.tvMarket.setOnSafeClick {
            MarketConfigUtils.getMarketInfo(item.market)?.let { onMarketClick.invoke(it) }
        }
    }

    /**
     * The footer text is shown whenever loading is false and hidden while loading; loadMore is
     * only forwarded to the superclass.
     */
    override fun onFooterStateChanged(loading: Boolean, loadMore: Boolean) {
        super.onFooterStateChanged(loading, loadMore)
        binding.tvFooter.visibility = if (!loading) View.VISIBLE else View.GONE
    }

    /**
     * Puts the row in history form: the trigger-price pair is hidden, and the price label gets a
     * 12 dp top margin, reassigned so the view lays out again. The labels use the quote asset for
     * price, the order's amountAsset for ordered quantity and the base asset for the filled
     * amount, plus the fixed status label.
     */
    private fun bindHistoryRow(
        binding: ItemExchangeHistoryOrderBinding, marketInfo: MarketInfoItem, item: ExchangeOrderItem
    ) {
        binding.tvTriggerPriceLabel.visibility = View.GONE
        binding.tvTriggerPrice.visibility = View.GONE
        val layoutParams = binding.tvDelegationPriceLabel.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = 12.pxFromDpInt()
        binding.tvDelegationPriceLabel.layoutParams = layoutParams
        binding.tvDelegationPriceLabel.text =
                context.getString(R.string.delegation_price_with_placeholder, marketInfo.buyAssetType)
        binding.tvDelegationAmountLabel.text =
                context.getString(R.string.delegation_amount_with_placeholder, item.amountAsset)
        binding.tvDealAmountLabel.text = context.getString(R.string.deal_amount_with_placeholder, marketInfo.sellAssetType)
        binding.tvStatusLabel.setText(R.string.deal_status)
    }

    /**
     * The leverage badge is shown only for accountId above zero on a known margin market with
     * positive leverage; for leverage 10 the text carries "10". Any other case hides it, so no
     * badge from a reused row remains.
     */
    private fun bindLeverage(binding: ItemExchangeHistoryOrderBinding, item: ExchangeOrderItem) {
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
     * Only the exact value "buy" is shown as a buy; every other value, empty included, gets the
     * sell text and negative tint.
     */
    private fun bindSideLabel(binding: ItemExchangeHistoryOrderBinding, item: ExchangeOrderItem) {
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

    /**
     * Chooses the type and price text with the same limit/market rule as open orders. It then
     * applies the configured text size to five value views and cuts both amounts to eight decimals
     * with trailing zeros removed. It also hides the cancel button, which history rows do not use.
     */
    private fun bindStatusAndAmounts(
        binding: ItemExchangeHistoryOrderBinding, marketInfo: MarketInfoItem, item: ExchangeOrderItem
    ) {
        if ("limit".contains(item.orderType)) {
            binding.tvTradeOrderType.setText(R.string.trade_type_limit)
            binding.tvDelegationPrice.text =
                    roundDown(item.price, marketInfo.buyAssetTypePlaces).stripSpaces().stripTrailingZeros()
        } else {
            binding.tvTradeOrderType.setText(R.string.trade_type_market)
            binding.tvDelegationPrice.setText(R.string.trade_type_market)
        }
        binding.tvTriggerPrice.textSize = textSize
        binding.tvDelegationPrice.textSize = textSize
        binding.tvDelegationAmount.textSize = textSize
        binding.tvStatus.textSize = textSize
        binding.tvDealAmount.textSize = textSize
        binding.tvDealAmount.text = DecimalUtils.truncateToEightDecimals(item.dealAmount).stripTrailingZeros()
        binding.tvDelegationAmount.text =
                DecimalUtils.truncateToEightDecimals(item.amount).stripTrailingZeros()
        binding.tvCancelOrder.visibility = View.GONE
        val tvStatus = binding.tvStatus
        // Only the exact status "done" counts as fully filled; any other value, empty included,
        // gets the partly-filled text and colour.
        if ("done" == item.status) {
            // 已成交
            tvStatus.setTextColor(ContextCompat.getColor(tvStatus.context, R.color.color_bamboo_500))
            tvStatus.setText(R.string.order_status_all_deal)
        } else {
            // 部分成交
            tvStatus.setTextColor(ContextCompat.getColor(tvStatus.context, R.color.color_sunset_500))
            tvStatus.setText(R.string.order_status_part_deal)
        }
    }
}
