/*
 * Shows one triggered or failed perpetual plan order as a list row, reusing the history order
 * layout. bindItem sets the side tag and resolves market info the same way as the plain history
 * rows. With market info, it fills the trigger condition, ordered amount, order price and status;
 * without it, the value fields show "--". A failed status reveals an info icon that opens an
 * explanation dialog. The companion functions open the market screen, the plan order detail
 * screen, or that dialog.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.quarenia.trade.databinding.ItemPerpetualHistoryOrderBinding
import com.quarenia.trade.model.perpetual.PerpetualHistoryPlanOrder
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.perpetual.orderdetail.PerpetualOrderDetailActivity
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingMainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualAmountUnitSettings
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.perpetual.getDisplayCurrency
import com.quarenia.trade.utils.extensions.perpetual.getHistoryPlanOrderActionText
import com.quarenia.trade.utils.extensions.perpetual.isBuySide
import com.quarenia.trade.utils.extensions.perpetual.isHistoryPlanOrderBuy
import com.quarenia.trade.utils.extensions.perpetual.isStockContract
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.StringResources

class PerpetualPlanOrderViewHolder(
    private val context: Context,
    private val binding: ItemPerpetualHistoryOrderBinding,
    private val pageType: Int
) : SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualHistoryPlanOrder>(binding.container) {

    /**
     * Maps stopType 1, 2 and 3 to the last, index and sign price labels. Any other value yields
     * the "--" placeholder resource, so the result is always a valid string resource id.
     */
    private fun getStopTypeLabel(stopType: Int): Int {
        return when (stopType) {
            1 -> R.string.perpetual_last_price
            2 -> R.string.index_price
            3 -> R.string.perpetual_sign_price
            else -> R.string.double_dash_placeholder
        }
    }

    /**
     * In demo mode (pageType 3), a non-null getHistoryPlanOrderActionText result replaces the
     * plain label, and isHistoryPlanOrderBuy picks its tint. Otherwise item.side decides buy or
     * sell.
     */
    private fun bindSideLabel(item: PerpetualHistoryPlanOrder) {
        val tvSideTag = binding.tvSide

        // demo
        if (pageType == 3) {
            val demoActionText = getHistoryPlanOrderActionText(item, tvSideTag.context)
            if (demoActionText != null) {
                tvSideTag.text = demoActionText
                val stateListColor =
                    if (isHistoryPlanOrderBuy(item)) R.color.color_positive else R.color.color_negative
                tvSideTag.backgroundTintList =
                    ContextCompat.getColorStateList(tvSideTag.context, stateListColor)

                // Returning here keeps the buy/sell branch below from overwriting the demo text.
                return
            }
        }
        if (item.side.isBuySide()) {
            tvSideTag.setText(R.string.trade_type_buy)
            tvSideTag.backgroundTintList = ContextCompat.getColorStateList(
                tvSideTag.context, R.color.color_positive
            )
        } else {
            tvSideTag.setText(R.string.trade_type_sell)
            tvSideTag.backgroundTintList = ContextCompat.getColorStateList(
                tvSideTag.context, R.color.color_negative
            )
        }
    }

    override fun onFooterStateChanged(hasMore: Boolean, loadFailed: Boolean) {
        super.onFooterStateChanged(hasMore, loadFailed)
        // The bottom view appears only once no more pages remain.
        binding.vBottom.visibility = if (hasMore) View.GONE else View.VISIBLE
    }

    override fun bindItem(item: PerpetualHistoryPlanOrder) {
        val b = binding

        bindSideLabel(item)
        b.tvMarket.text = item.market
        // createTime is read as seconds by formatSeconds.
        b.tvCreateTime.text = TimeUtils.formatSeconds(item.createTime, "yyyy-MM-dd HH:mm:ss")

        // market

        val marketInfo = if (pageType == 3) {
            PerpetualMarketUtils.demoMarketByName(item.market)
        } else {
            // A market not found online is looked up in the offline list. If both return null,
            // only placeholders are shown.
            PerpetualMarketUtils.onlineMarketByName(item.market)
                ?: PerpetualMarketUtils.offlineMarketByName(item.market)
        }

        if (marketInfo != null) {
            val unit = marketInfo.getDisplayCurrency()

            context.apply {
                // In this layout the first slot holds the trigger price, the second holds the
                // ordered amount and the third holds the order price. The shared binding's labels
                // are relabelled to match.
                b.tvFirstLabel.text = getString(
                    R.string.perpetual_order_delegation_trigger_price_with_unit,
                    marketInfo.money
                )
                b.tvSecondLabel.text = getString(R.string.delegation_amount_with_placeholder_short, unit)
                b.tvThirdLabel.text =
                    getString(R.string.delegation_price_with_placeholder_short, marketInfo.money)
                b.tvStatusLabel.text = getString(R.string.delegation_status)
            }

            b.tvTypeDetail.text = item.typeDetail
            // Only type 1 is a limit order. Other types use stopPrice in the amount conversion,
            // since they have no limit price.
            val isLimit = item.type == 1
            val isStockContract = marketInfo.isStockContract()

            b.tvSecondValue.text = when {
                // When getAmountUnit returns true, the raw quantity is shown, rounded down to
                // amountPrec.
                PerpetualAmountUnitSettings.getAmountUnit(isStockContract) -> {
                    item.amount.roundDown(marketInfo.amountPrec).stripTrailingZeros()
                }

                // For stock contracts the amount is converted to money as amount times price. For
                // example, amount 3 of a market order with stopPrice 20 gives 60, rounded down to
                // moneyPrec.
                isStockContract -> {
                    val priceAmount =
                        item.amount.multiply3(if (isLimit) item.price else item.stopPrice)
                    priceAmount.roundDown(marketInfo.moneyPrec).stripTrailingZeros()
                }

                else -> {
                    // For other contracts the amount is multiplied by the multiplier and divided
                    // by the price, then rounded down to stockPrec. For example, 100 × 0.01 ÷ 2 =
                    // 0.5.
                    val contractAmount =
                        item.amount.multiply3(marketInfo.multiplier)
                    val realAmount = contractAmount.divide2(
                        if (isLimit) item.price else item.stopPrice
                    )
                    realAmount.roundDown(marketInfo.stockPrec).stripTrailingZeros()
                }
            }

            // A target of 10 shows no trigger condition, only "--".
            if (item.target == 10) {
                b.tvFirstValue.setText(R.string.double_dash_placeholder)
            } else {
                // The stop type label is resolved through StringResources, while the comparison
                // text below uses the holder's context.
                val stopTypeLabel = StringResources.getString(getStopTypeLabel(item.stopType))
                val stopPrice = item.stopPrice.roundDown(marketInfo.moneyPrec).stripSpaces()
                    .stripTrailingZeros()
                // A state of 1 formats the stop price as a less-than-or-equal condition; any other
                // state uses greater-than-or-equal. The stop type label is then placed into the
                // bracketed template, so a row might read "≤ 100.5" with "last price" in brackets.
                b.tvFirstValue.text = StringResources.getFormattedString(
                    R.string.brackets_change_with_placeholder,
                    if (item.state == 1) context.getString(R.string.lt_or_equals, stopPrice)
                    else context.getString(R.string.gt_or_equals, stopPrice),
                    stopTypeLabel
                )
            }

            // A limit order shows its price rounded down to moneyPrec; any other order shows the
            // market-price text.
            val priceFormat =
                if (isLimit) item.price.roundDown(marketInfo.moneyPrec).stripSpaces()
                    .stripTrailingZeros()
                else
                    context.getString(R.string.trade_market_price)
            b.tvThirdValue.text = priceFormat

            // status
            if (item.status == 2) {
                b.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_error))
                b.tvStatus.setText(R.string.plan_order_fail)
                b.ivPlanFailInfo.visibility = View.VISIBLE
            } else {
                b.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
                b.tvStatus.setText(R.string.plan_had_trigger)
                b.ivPlanFailInfo.visibility = View.GONE
            }
        } else {
            b.tvFirstValue.setText(R.string.double_dash_placeholder)
            b.tvSecondValue.setText(R.string.double_dash_placeholder)
            b.tvThirdValue.setText(R.string.double_dash_placeholder)
            b.tvStatus.setText(R.string.double_dash_placeholder)
            b.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
            // The icon is hidden here too, so a recycled row cannot open the fail dialog without
            // real order data.
            b.ivPlanFailInfo.visibility = View.GONE
        }

        b.tvMarket.setOnSafeClick { openMarket(marketInfo, this@PerpetualPlanOrderViewHolder) }
        b.container.setOnSafeClick { openOrderDetail(this@PerpetualPlanOrderViewHolder, item) }
        // The tap listener is always set, but the icon can only be tapped while it is visible,
        // which happens only for status 2.
        b.ivPlanFailInfo.setOnSafeClick { showPlanOrderFailDialog(this@PerpetualPlanOrderViewHolder) }
    }

    companion object {
        /**
         * Shows a fixed failure explanation with the positive button highlighted; no order data
         * goes into the dialog.
         */
        private fun showPlanOrderFailDialog(holder: PerpetualPlanOrderViewHolder) {
            CommonCenterDialog.SimpleDialogBuilder(
                holder.context
            ).setTitleRes(R.string.attention).setContentRes(
                R.string.perpetual_plan_order_failed_description
            ).setPositiveLight(true).show()
        }

        /**
         * Does nothing when marketInfo is null. pageType 3 opens demo trading, and any other page
         * type jumps to the live perpetual market.
         */
        private fun openMarket(
            marketInfo: PerpetualMarketInfo?, holder: PerpetualPlanOrderViewHolder
        ) {
            if (marketInfo != null) {
                // demo trading
                if (holder.pageType == 3) {
                    DemoTradingMainActivity.start(holder.context, marketInfo.name)
                } else {
                    MainActivity.jumpToPerpetualMarket(holder.context, marketInfo.name)
                }
            }
        }

        private fun openOrderDetail(
            holder: PerpetualPlanOrderViewHolder,
            item: PerpetualHistoryPlanOrder
        ) {
            // Opens the plan-order detail screen, passing pageType so it gets the same page type
            // as this list.
            PerpetualOrderDetailActivity.openPlanOrderDetail(holder.context, item, holder.pageType)
        }
    }
}
