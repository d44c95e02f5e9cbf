/*
 * Shows one historical perpetual order as a list row and wires up its taps. bindItem sets the side
 * tag through bindSideLabel. It then looks up the market info, which decides whether the price,
 * amount and status fields hold real values or "--" placeholders. The companion functions are the
 * tap targets: the market screen, the order detail screen, and a tip dialog for system orders.
 * pageType 3 marks demo trading. That value changes the side label, the market lookup and the
 * market screen that opens.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.quarenia.trade.databinding.ItemPerpetualHistoryOrderBinding
import com.quarenia.trade.model.perpetual.PerpetualHistoryOrder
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
import com.quarenia.trade.utils.extensions.perpetual.getHistoryOrderActionText
import com.quarenia.trade.utils.extensions.perpetual.isBuySide
import com.quarenia.trade.utils.extensions.perpetual.isHistoryOrderBuy
import com.quarenia.trade.utils.extensions.perpetual.isStockContract
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros

class PerpetualHistoryOrderViewHolder(
    private val context: Context,
    private val binding: ItemPerpetualHistoryOrderBinding,
    private val pageType: Int
) : SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualHistoryOrder>(binding.container) {

    /**
     * In demo mode (pageType 3), getHistoryOrderActionText can supply a custom label, and
     * isHistoryOrderBuy then picks the tint. If that text is null, or the page is not demo, the
     * label falls back to plain buy or sell based on item.side.
     */
    private fun bindSideLabel(item: PerpetualHistoryOrder) {
        val tvSideTag = binding.tvSide

        // demo
        if (pageType == 3) {
            val demoActionText = getHistoryOrderActionText(item, tvSideTag.context)
            if (demoActionText != null) {
                tvSideTag.text = demoActionText
                val stateListColor =
                    if (isHistoryOrderBuy(item)) R.color.color_positive else R.color.color_negative
                tvSideTag.backgroundTintList =
                    ContextCompat.getColorStateList(tvSideTag.context, stateListColor)

                // The early return is needed so the generic buy/sell branch below does not
                // overwrite the demo action text and its tint.
                return
            }
        }

        if (item.side.isBuySide()) {
            tvSideTag.setText(R.string.trade_type_buy)
            tvSideTag.backgroundTintList = ContextCompat.getColorStateList(
                tvSideTag.context,
                R.color.color_positive
            )
        } else {
            tvSideTag.setText(R.string.trade_type_sell)
            tvSideTag.backgroundTintList = ContextCompat.getColorStateList(
                tvSideTag.context,
                R.color.color_negative
            )
        }
    }

    override fun onFooterStateChanged(hasMore: Boolean, loadFailed: Boolean) {
        super.onFooterStateChanged(hasMore, loadFailed)
        // The bottom view appears only when hasMore is false, so it marks the end of the list
        // instead of sitting above a loading footer.
        binding.vBottom.visibility = if (hasMore) View.GONE else View.VISIBLE
    }

    override fun bindItem(item: PerpetualHistoryOrder) {
        val b = binding

        bindSideLabel(item)

        b.tvMarket.text = item.market
        // Only an isSystem value of exactly 1 shows the icon; every other value hides it.
        b.ivSystemOrder.visibility = if (item.isSystem == 1) View.VISIBLE else View.GONE
        // The listener is set on every bind, so a recycled holder opens the tip for whichever row
        // it currently shows.
        b.ivSystemOrder.setOnSafeClick { showSystemOrderTip(this@PerpetualHistoryOrderViewHolder) }

        // createTime is passed to formatSeconds, so it is treated as a count of seconds, not
        // milliseconds.
        val formatCreateTime =
            TimeUtils.formatSeconds(item.createTime, "yyyy-MM-dd HH:mm:ss")
        b.tvCreateTime.text = formatCreateTime

        // market
        val marketInfo = if (pageType == 3) {
            PerpetualMarketUtils.demoMarketByName(item.market)
        } else {
            // Outside demo mode, a market missing from the online list is looked up in the offline
            // list. If both lookups return null, the placeholder branch below runs.
            PerpetualMarketUtils.onlineMarketByName(item.market)
                ?: PerpetualMarketUtils.offlineMarketByName(item.market)
        }
        if (marketInfo != null) {
            // This display currency labels the two amount fields, while the price label uses
            // marketInfo.money.
            val unit = marketInfo.getDisplayCurrency()

            context.apply {
                b.tvThirdLabel.text = getString(R.string.delegation_amount_with_placeholder_short, unit)
                b.tvSecondLabel.text = getString(R.string.deal_amount_with_placeholder, unit)
                b.tvFirstLabel.text =
                    getString(R.string.delegation_price_with_placeholder_short, marketInfo.money)
                b.tvStatusLabel.text = getString(R.string.deal_status)
            }
            b.tvTypeDetail.text = item.typeDetail
            // Only type 1 counts as a limit order. Any other type uses averagePrice in the
            // conversions and shows the market-price text instead of a price.
            val isLimit = item.type == 1
            // When getAmountUnit returns true, amounts are shown as the raw order quantity with no
            // price conversion.
            val isShowAmountNum =
                PerpetualAmountUnitSettings.getAmountUnit(marketInfo.isStockContract())

            b.tvThirdValue.text = when {
                isShowAmountNum -> {
                    item.amount.stripTrailingZeros()
                }

                // For stock contracts the amount is converted to money as amount times price,
                // rounded down to moneyPrec. For example, amount 2 at price 150.5 with moneyPrec 2
                // gives 301.00, shown as "301".
                marketInfo.isStockContract() -> {
                    val realAmount = item.amount.multiply3(
                        if (isLimit) item.price else item.averagePrice
                    ).roundDown(marketInfo.moneyPrec)

                    realAmount.stripTrailingZeros()
                }

                else -> {
                    // For other contracts the value is amount times multiplier, divided by the
                    // price, rounded down to stockPrec. For example, amount 100, multiplier 0.01
                    // and average price 2 give 0.5.
                    item.amount.multiply3(marketInfo.multiplier)
                        .divide2(if (isLimit) item.price else item.averagePrice)
                        .roundDown(marketInfo.stockPrec)
                        .stripTrailingZeros()
                }
            }
            // A non-limit order has no fixed price, so the market-price text is shown in its
            // place.
            b.tvFirstValue.text =
                if (isLimit) item.price.roundDown(marketInfo.moneyPrec).stripSpaces()
                    .stripTrailingZeros()
                else context.getString(R.string.trade_market_price)

            // done amount
            b.tvSecondValue.text = when {
                isShowAmountNum -> {
                    item.alreadyDeal.stripTrailingZeros()
                }

                marketInfo.isStockContract() -> {
                    // The filled amount always uses averagePrice, even for limit orders, unlike
                    // the ordered amount above.
                    item.alreadyDeal.multiply3(item.averagePrice)
                        .roundDown(marketInfo.moneyPrec).stripTrailingZeros()
                }

                else -> {
                    item.alreadyDeal.multiply3(marketInfo.multiplier)
                        .divide2(item.averagePrice).roundDown(marketInfo.stockPrec)
                        .stripTrailingZeros()
                }
            }

            // Only the exact string "done" counts as fully filled. Any other status is shown as
            // partially filled in the warning colour.
            if ("done" == item.status) {
                b.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
                b.tvStatus.setText(R.string.order_status_all_deal)
            } else {
                b.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_sunset_500))
                b.tvStatus.setText(R.string.order_status_part_deal)
            }
        } else {
            // Labels use "--" for the unknown currency and the four value fields become "--".
            val unit = context.getString(R.string.double_dash_placeholder)
            context.apply {
                b.tvThirdLabel.text = getString(R.string.delegation_amount_with_placeholder_short, unit)
                b.tvSecondLabel.text = getString(R.string.deal_amount_with_placeholder, unit)
                b.tvFirstLabel.text = getString(R.string.delegation_price_with_placeholder_short, unit)
                b.tvStatusLabel.text = getString(R.string.deal_status)
            }
            b.tvTypeDetail.text = item.typeDetail
            b.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
            b.tvStatus.setText(R.string.double_dash_placeholder)
            b.tvThirdValue.setText(R.string.double_dash_placeholder)
            b.tvSecondValue.setText(R.string.double_dash_placeholder)
            b.tvFirstValue.setText(R.string.double_dash_placeholder)
        }

        // marketInfo is captured as it was at bind time and may be null; in that case openMarket
        // does nothing.
        b.tvMarket.setOnSafeClick { openMarket(marketInfo, this@PerpetualHistoryOrderViewHolder) }
        b.container.setOnSafeClick { openOrderDetail(this@PerpetualHistoryOrderViewHolder, item) }
    }

    companion object {

        /**
         * A null marketInfo is ignored. Otherwise pageType 3 opens the demo trading screen and
         * every other page type jumps to the live perpetual market.
         */
        private fun openMarket(
            marketInfo: PerpetualMarketInfo?,
            holder: PerpetualHistoryOrderViewHolder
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
            holder: PerpetualHistoryOrderViewHolder,
            item: PerpetualHistoryOrder
        ) {
            // pageType is passed along so the detail screen gets the same page type as this list.
            PerpetualOrderDetailActivity.openOrderDetail(holder.context, item, holder.pageType)
        }

        /**
         * Uses only fixed title and content strings; no order data goes into the dialog.
         */
        private fun showSystemOrderTip(holder: PerpetualHistoryOrderViewHolder) {
            CommonCenterDialog.SimpleDialogBuilder(holder.context)
                .setTitleRes(R.string.attention)
                .setContentRes(R.string.system_order_record)
                .show()
        }
    }
}
