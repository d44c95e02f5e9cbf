/*
 * Fills one row of the funding-fee history: the side badge, a market name that opens that market,
 * the time, unit labels, the value, the funding amount and the rate. Market details are looked up
 * by name in the demo list when tradeType is 3, and otherwise in the online list and then the
 * offline list. Fixed defaults are used when no market is found. The market's own type decides
 * which currency the labels show, while tradeType decides where a click goes and how funding is
 * rounded.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.quarenia.trade.databinding.ItemPerpetualFundingFeeBinding
import com.quarenia.trade.model.perpetual.PerpetualFundingFeeDetail
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingMainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.perpetual.getCurrencyPrecision
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent

internal class FundingFeeViewHolder(
    private val context: Context,
    private val binding: ItemPerpetualFundingFeeBinding,
    // 3 = demo trading
    private val tradeType: Int
) : SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualFundingFeeDetail>(binding.root) {

    /**
     * The tradeType parameter here is the market type passed from bindItem, not the holder's field
     * of the same name. Type 1 labels use the money currency and every other type uses the stock
     * currency.
     */
    private fun setPositionValue(binding: ItemPerpetualFundingFeeBinding, tradeType: Int, money: String?, stock: String?) {
        if (tradeType == 1) {
            binding.positionValue.text = context.getString(R.string.perpetual_position_value_with_unit, money)
            binding.profitLabel.text =
                context.getString(R.string.perpetual_position_real_profit, money)
        } else {
            binding.positionValue.text = context.getString(R.string.perpetual_position_value_with_unit, stock)
            binding.profitLabel.text =
                context.getString(R.string.perpetual_position_real_profit, stock)
        }
    }

    private fun setSideLabel(binding: ItemPerpetualFundingFeeBinding, detail: PerpetualFundingFeeDetail) {
        // Side 2 is shown as buy with the positive colour and side 1 as sell with the negative
        // colour. Any other value leaves the text and tint from the row's previous binding.
        if (2 == detail.side) {
            binding.sideText.setText(R.string.perpetual_buy)
            binding.sideText.backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_positive)
        } else if (1 == detail.side) {
            binding.sideText.setText(R.string.perpetual_sell)
            binding.sideText.backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_negative)
        }
    }

    override fun onFooterStateChanged(isLoading: Boolean, isLast: Boolean) {
        // The divider is hidden only while more rows are loading and the list is not yet at its
        // end.
        binding.divider.visibility = if (isLoading && !isLast) View.INVISIBLE else View.VISIBLE
    }

    override fun bindItem(detail: PerpetualFundingFeeDetail) {
        setSideLabel(binding, detail)

        binding.marketText.text = detail.market
        binding.marketText.setOnClickListener {
            if (tradeType == 3)
                DemoTradingMainActivity.start(context, detail.market)
            else MainActivity.jumpToPerpetualMarket(context, detail.market)
        }

        binding.timeText.text = TimeUtils.formatDoubleSeconds(detail.time, "yyyy-MM-dd HH:mm:ss")

        // Demo rows search only the demo markets. Other rows try online markets first and then
        // offline ones, so delisted markets still format correctly.
        val perpetualMarketInfo =
            if (tradeType == 3) PerpetualMarketUtils.demoMarketByName(detail.market)
            else
                PerpetualMarketUtils
                    .onlineMarketByName(detail.market)
                    ?: PerpetualMarketUtils.offlineMarketByName(detail.market)
        val money: String?
        val stock: String?
        val type:Int
        val feePrecision:Int
        if (perpetualMarketInfo != null) {
            money = perpetualMarketInfo.money
            stock = perpetualMarketInfo.stock
            type = perpetualMarketInfo.type
            feePrecision = perpetualMarketInfo.feePrec
        } else {
            money = "USD"
            stock = ""
            type = 1
            feePrecision = 3
        }
        setPositionValue(binding, type, money, stock)
        binding.valueText.text = DecimalUtils.truncateToEightDecimals(detail.value)
        // Only demo rows use this precision, taken from the margin currency: money for type 1 and
        // stock otherwise. The 8 applies to other rows but is not read, because their funding is
        // truncated to eight decimals anyway.
        val precision = if (tradeType == 3) getCurrencyPrecision((if (type == 1) {
            money
        } else stock) ?: "", true) else 8

        binding.fundingText.text =
            if (tradeType == 3) DecimalUtils.truncateTrimmed(detail.funding, precision) else DecimalUtils.truncateToEightDecimals(detail.funding)

        // The rate is converted to a percent, rounded down to the market's fee precision and
        // stripped of trailing zeros. A null rate stays null.
        val rate = detail.realFundingRate?.toPercent()?.roundDown(feePrecision)?.stripTrailingZeros()

        binding.rateText.text = context.getString(R.string.percent_with_placeholder, rate)
    }

}
