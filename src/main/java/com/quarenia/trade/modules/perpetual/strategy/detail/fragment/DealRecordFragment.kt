/*
 * Shows the paged list of arbitrage deal records for one perpetual strategy, using a
 * StrategyDetailViewModel scoped to the host activity. The page loader requests orders for the
 * current detail's id, and after each load applyTabVisibility switches between the list and the
 * empty-state views. Observers of detailState and closeEvents drive the header and reloads. A
 * reload saves the list's scroll state first, and the next finished load restores it.
 * DealRecordViewHolder fills in the buy and sell legs of each record. Its expand or collapse state
 * lives in a map owned by the fragment, so it survives view recycling.
 */
package com.quarenia.trade.modules.perpetual.strategy.detail.fragment

import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentPerpetualStrategyDealRecordBinding
import com.quarenia.trade.databinding.ItemPerpetualStrategyDealRecordBinding
import com.quarenia.trade.model.perpetualstrategy.ArbitrageOrderItem
import com.quarenia.trade.model.perpetualstrategy.PerpetualStrategyDetail
import com.quarenia.trade.modules.perpetual.strategy.detail.viewmodel.StrategyDetailViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.perpetual.getContractUnitName
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.formatSeconds
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.PageStore
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros

class DealRecordFragment : BaseViewBindingFragment<FragmentPerpetualStrategyDealRecordBinding>() {

    /**
     * Scoped to the activity, so this fragment reads the same detail, market info and close events
     * as the other fragments of that activity.
     */
    private val viewModelDelegate = activityViewModels<StrategyDetailViewModel>()
    private val viewModel: StrategyDetailViewModel get() = viewModelDelegate.value

    private lateinit var pageAdapter: PageStore<ArbitrageOrderItem, ArbitrageOrderItem>
    /**
     * Maps record id to expanded flag. It is shared by every view holder and kept outside them, so
     * a recycled row shows its own record's state rather than the previous one. Ids with no entry
     * count as collapsed. Nothing shown here removes entries.
     */
    private val expandedStates = mutableMapOf<Long, Boolean>()

    /**
     * Holds the list position captured just before a status-triggered reload. It is applied and
     * cleared after the next load finishes.
     */
    private var savedLayoutState: Parcelable? = null

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun bindViews() {
        val b = getBinding()
        // Pages are fetched on demand. The strategy id is read when each request runs, not when
        // the loader is built. Before any detail has arrived, the request goes out with id 0.
        val loader = NewPageLoader<ArbitrageOrderItem, ArbitrageOrderItem>(
            requestFunction = { page, size ->
                HttpRequestUtils.getApiService()
                    .fetchPerpetualGridArbitrageOrders(
                        viewModel.detailState.value?.id ?: 0, page, size
                    )
            }
        )
        // Items count as the same when their ids match. Each row gets the shared expandedStates
        // map.
        pageAdapter = NewPageListBuilder<ArbitrageOrderItem, ArbitrageOrderItem>(
            this, b.dealRecordList
        ) { parent ->
            DealRecordViewHolder(
                parent.context,
                ItemPerpetualStrategyDealRecordBinding.inflate(layoutInflater, parent, false),
                expandedStates
            )
        }
            .setLoader(loader)
            .areItemsTheSame { a, b -> a.id == b.id }
            .onLoadFinished {
                // The loader keeps the response's total as its current page count.
                applyTabVisibility(b, loader.currentPage)
            }
            .build()
    }

    override fun setListeners() {
        super.setListeners()
        // Called on every detail emission to update the header count and the list and empty-state
        // visibility.
        viewModel.detailState.observe(viewLifecycleOwner) { detail ->
            bindDetail(detail)
        }
        // Each close event may reload the list; see onStatusRefreshed.
        viewModel.closeEvents.observe(viewLifecycleOwner) {
            onStatusRefreshed()
        }
    }

    /**
     * A count of 0 shows the no-data image and text and hides the column headers and the list. Any
     * positive count does the reverse.
     */
    private fun applyTabVisibility(b: FragmentPerpetualStrategyDealRecordBinding, itemCount: Int) {
        val isEmpty = itemCount == 0
        b.dealTimeText.visibility = if (isEmpty) View.GONE else View.VISIBLE
        b.singleGridProfitText.visibility = if (isEmpty) View.GONE else View.VISIBLE
        b.noDataImage.visibility = if (isEmpty) View.VISIBLE else View.GONE
        b.noDataText.visibility = if (isEmpty) View.VISIBLE else View.GONE
        b.dealRecordList.visibility = if (isEmpty) View.GONE else View.VISIBLE

        // Restores the position only once, on the first load after it was saved. Clearing it keeps
        // later loads from jumping back to an old scroll position.
        savedLayoutState?.let { state ->
            b.dealRecordList.layoutManager?.onRestoreInstanceState(state)
            savedLayoutState = null
        }
    }

    /**
     * A strategy in status CREATED has no deals yet. It shows the placeholder instead of a count
     * and forces the empty state whatever the list holds. Any other status shows the list and
     * matchCount. A later finished load can still change visibility through applyTabVisibility.
     */
    private fun bindDetail(detail: PerpetualStrategyDetail) {
        val b = getBinding()
        if (detail.status == "CREATED") {
            b.arbitragesNumberText.text = getString(R.string.double_dash_placeholder)
            b.dealTimeText.visibility = View.GONE
            b.singleGridProfitText.visibility = View.GONE
            b.noDataImage.visibility = View.VISIBLE
            b.noDataText.visibility = View.VISIBLE
            b.dealRecordList.visibility = View.GONE
        } else {
            b.dealTimeText.visibility = View.VISIBLE
            b.singleGridProfitText.visibility = View.VISIBLE
            b.noDataImage.visibility = View.GONE
            b.noDataText.visibility = View.GONE
            b.dealRecordList.visibility = View.VISIBLE
            b.arbitragesNumberText.text = detail.matchCount.toString()
        }
    }

    /**
     * Returns without doing anything until a detail has been received. It also skips CREATED
     * strategies, since their list stays hidden.
     */
    private fun onStatusRefreshed() {
        val detail = viewModel.detailState.value ?: return
        if (detail.status != "CREATED") {
            // Captured before loadMore, so that applyTabVisibility can put the user back at the
            // same place once the request finishes.
            savedLayoutState = getBinding().dealRecordList.layoutManager?.onSaveInstanceState()
            pageAdapter.loadMore()
        }
    }

    inner class DealRecordViewHolder(
        private val ctx: Context,
        private val b: ItemPerpetualStrategyDealRecordBinding,
        private val expandedStates: MutableMap<Long, Boolean>
    ) : BindingViewHolder<ArbitrageOrderItem>(b.root) {

        override fun bind(item: ArbitrageOrderItem) {
            val marketInfo = viewModel.marketInfo
            // The row time comes from the buy leg and falls back to the sell leg. If neither has a
            // time, the time text is left blank.
            val buyTime = item.buy?.time ?: item.sell?.time
            val dateStr = buyTime?.let { it.formatSeconds("yyyy-MM-dd HH:mm:ss") }.orEmpty()
            // A leg counts as present only when its amount is non-null. A leg object with a null
            // amount is shown as dashes.
            val hasBuy = item.buy?.amount != null
            val hasSell = item.sell?.amount != null
            val contractUnitName = marketInfo.getContractUnitName()
            // Type 1 markets count fees in the money currency, others in the stock currency
            val feeCurrency = if (marketInfo != null && marketInfo.type == 1) {
                marketInfo.money
            } else {
                marketInfo?.stock
            }

            b.timeText.text = dateStr
            // Profit appears only when both legs exist. One leg alone shows "waiting" for the
            // missing side. With no legs, the row shows a dash placeholder.
            if (hasBuy && hasSell) {
                b.profitText.text = getString(R.string.space_middle, item.profitAmount, feeCurrency)
                b.profitText.setTextColor(item.profitAmount.getValueColor(requireContext()))
            } else if (hasBuy) {
                b.profitText.text = ctx.getString(R.string.waiting_sell)
                b.profitText.setTextColor(ctx.getColor(R.color.color_text_secondary))
            } else if (hasSell) {
                b.profitText.text = ctx.getString(R.string.waiting_buy)
                b.profitText.setTextColor(ctx.getColor(R.color.color_text_secondary))
            } else {
                b.profitText.text = getString(R.string.double_dash_placeholder)
                b.profitText.setTextColor(ctx.getColor(R.color.color_text_secondary))
            }

            // Restore expand state
            val isExpanded = expandedStates[item.id] ?: false
            updateExpandArrow(isExpanded)

            // Price labels use the market's money currency, amount labels the contract unit name,
            // and the fee label the feeCurrency chosen above.
            b.orderPriceLabel.text = ctx.getString(R.string.delegation_price_with_placeholder, marketInfo?.money)
            b.orderAmountLabel.text = ctx.getString(R.string.delegation_amount_with_placeholder, contractUnitName)
            b.dealAvgPriceLabel.text = ctx.getString(R.string.deal_average_price_with_placeholder, marketInfo?.money)
            b.dealAmountLabel.text = ctx.getString(R.string.deal_amount_with_placeholder, contractUnitName)
            b.feeLabel.text = ctx.getString(R.string.perpetual_order_detail_fee_rate_with_unit, feeCurrency)

            // Buy order
            if (hasBuy) {
                val buy = item.buy!!
                // Prices go through roundDown at the market's money precision, or 8 digits when
                // market info is absent. Trailing zeros and spaces are then removed. A null price
                // leaves the text null.
                b.buyPriceText.text = buy.price?.roundDown(marketInfo?.moneyPrec ?: 8)
                    ?.stripTrailingZeros()?.stripSpaces()
                b.buyAmountText.text = formatAmount(buy.amount)
                b.buyAvgPriceText.text = buy.avgPrice?.roundDown(marketInfo?.moneyPrec ?: 8)
                    ?.stripTrailingZeros()?.stripSpaces()
                b.buyDealAmountText.text = formatAmount(buy.dealAmount)
                // A zero fee shows as "0". Any other fee goes through the negative placeholder
                // string, since it is a cost. A null fee shows dashes.
                b.buyFeeText.text = buy.feeAmount?.let {
                    if (it.isZero()) "0"
                    else getString(R.string.negative_with_placeholder, it.stripTrailingZeros())
                } ?: getString(R.string.double_dash_placeholder)
            } else {
                b.buyPriceText.text = getString(R.string.double_dash_placeholder)
                b.buyAmountText.text = getString(R.string.double_dash_placeholder)
                b.buyAvgPriceText.text = getString(R.string.double_dash_placeholder)
                b.buyDealAmountText.text = getString(R.string.double_dash_placeholder)
                b.buyFeeText.text = getString(R.string.double_dash_placeholder)
            }

            // Sell order
            if (hasSell) {
                val sell = item.sell!!
                b.sellPriceText.text = sell.price?.roundDown(marketInfo?.moneyPrec ?: 8)
                    ?.stripTrailingZeros()?.stripSpaces()
                b.sellAmountText.text = formatAmount(sell.amount)
                b.sellAvgPriceText.text = sell.avgPrice?.roundDown(marketInfo?.moneyPrec ?: 8)
                    ?.stripTrailingZeros()?.stripSpaces()
                b.sellDealAmountText.text = formatAmount(sell.dealAmount)
                b.sellFeeText.text = sell.feeAmount?.let {
                    if (it.isZero()) "0" else getString(
                        R.string.negative_with_placeholder,
                        it.stripTrailingZeros()
                    )
                } ?: getString(R.string.double_dash_placeholder)
            } else {
                b.sellPriceText.text = getString(R.string.double_dash_placeholder)
                b.sellAmountText.text = getString(R.string.double_dash_placeholder)
                b.sellAvgPriceText.text = getString(R.string.double_dash_placeholder)
                b.sellDealAmountText.text = getString(R.string.double_dash_placeholder)
                b.sellFeeText.text = getString(R.string.double_dash_placeholder)
            }

            // Reads the current state from the map instead of the isExpanded value captured at
            // bind time. This keeps repeated taps correct while the row stays bound.
            b.expandLayout.setOnSafeClick {
                val newState = !(expandedStates[item.id] ?: false)
                expandedStates[item.id] = newState
                updateExpandArrow(newState)
            }
        }

        /**
         * Null becomes the dash placeholder. Any other value only has its trailing zeros removed,
         * with no rounding.
         */
        private fun formatAmount(value: String?): String {
            if (value == null) {
                return getString(R.string.double_dash_placeholder)
            }
            return value.stripTrailingZeros()
        }

        /**
         * Shows or hides the detail section and flips the arrow to match. The divider is made
         * visible in both states.
         */
        private fun updateExpandArrow(isExpanded: Boolean) {
            b.detailLayout.visibility = if (isExpanded) View.VISIBLE else View.GONE
            b.arrowImage.setImageResource(
                if (isExpanded) R.drawable.ic_uniform_stroke_arrow_up_s24
                else R.drawable.ic_uniform_stroke_arrow_down_s24
            )
            b.divider.visibility = View.VISIBLE
        }
    }
}
