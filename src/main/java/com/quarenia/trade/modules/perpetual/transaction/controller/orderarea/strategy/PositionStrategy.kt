/*
 * Lays out the order area for a mode with an open/close tab and ties the computed amounts to the
 * user's current position in this market. isClosing follows the tab: it switches button and
 * quantity titles, hides the cost, liquidation, asset and profit/loss fields, and flips the side
 * label. The amount hooks look up the position for the order side, 1 for buy and 2 for sell, in
 * the cache, and return "0" when there is none. Orders in this mode are always reduce-only.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.strategy

import android.view.View
import android.widget.TextView
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaHost
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.signum
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros

class PositionStrategy(host: OrderAreaHost) : OrderAreaStrategy(host) {
    /**
     * Only this class changes it, via setupView and onCloseModeChanged.
     */
    override var isClosing: Boolean = false
        protected set
    override val isReduceOnly = true

    override var priceLimit: Float = 0f
    override var stopPrice: Float = 0f

    override fun getSideLabel(side: String?): String {
        val isBuy = side == "buy"
        // Opening, "buy" gives "long" and "sell" gives "short"; closing reverses this, so "buy"
        // gives "short". A null side counts as sell.
        return if (if (isClosing) isBuy else !isBuy) "short" else "long"
    }

    // region Lifecycle
    override fun setupView() {
        host.binding.tabOpenClose.visibility = View.VISIBLE
        isClosing = false
        // isClosing is reset before the tab is moved to its first entry, so the field already
        // matches the open state.
        host.binding.tabOpenClose.checkFirst(true)
    }

    override fun onSideChanged() {
        if (isClosing) {
            // Switching sides while closing hides the fields again, because the closing layout
            // never shows them.
            hideAllFields()
        }
        host.presenter?.onPriceModeChanged(isClosing)
    }

    /**
     * Limit and stop prices are reset so values from the other mode do not carry over. runOnLoad
     * defers the price recalculation and area refresh until the host is loaded.
     */
    override fun onCloseModeChanged(checked: Boolean) {
        isClosing = checked
        priceLimit = 0f
        stopPrice = 0f

        host.onResume()
        updatePositionLabels()

        val binding = host.binding
        // The amount typed for opening makes no sense for closing, and the reverse, so it is
        // cleared on each switch.
        binding.amountInput.etEdit.setText("")

        if (checked) {
            hideAllFields()
        } else {
            showAllFields()
        }

        host.presenter?.onPriceModeChanged(isClosing)
        host.runOnLoad {
            host.onPriceChanged()
            host.refreshOrderArea()
        }
    }

    // endregion

    // region Data Hooks

    override fun convertAmount(priceText: String): String {
        // Returns "0" without a matching positive position. Otherwise priceText and the position
        // amount go to multiply3, and the result is rounded down to the stock precision.
        val position = getPosition(if (host.viewModel.isOrderSideBuy()) 1 else 2)
        return if (position == null || !position.amount.isPositive()) "0" else priceText.multiply3(position.amount ?: "0")
            .roundDown(host.viewModel.getStockPrec())
    }

    override fun convertTotal(amountText: String): String {
        val position = getPosition(if (host.viewModel.isOrderSideBuy()) 1 else 2)
        // Same position lookup as convertAmount, but the result is formatted via formatAmount
        // against getAmountBase, and trailing zeros are stripped.
        return if (position == null || !position.amount.isPositive()) "0" else amountText.multiply3(position.amount ?: "0")
            .let { host.viewModel.formatAmount(it, price = getAmountBase()) }.stripTrailingZeros()
    }

    /**
     * The estimate is chosen by isBuy, not by the view model's side. Inverse markets keep the
     * stock precision; other markets round down to scale 0.
     */
    override fun convertPrice(buyEstimateText: String, isBuy: Boolean): String {
        val available =
            if (isBuy) host.buyEstimateText else host.sellEstimateText
        if (!available.isPositive()) return "0"
        val scale =
            if (host.viewModel.isInverse()) host.viewModel.getStockPrec() else 0
        return buyEstimateText.multiply3(available).roundDown(scale)
    }

    override fun getOpenPrice(): String? {
        val position = getPosition(if (host.viewModel.isOrderSideBuy()) 1 else 2)
        return position?.openPrice
    }

    override fun getAvailableAmount(): String {
        val position = getPosition(if (host.viewModel.isOrderSideBuy()) 1 else 2)
        // Without a matching positive position this is "0"; otherwise it is the position amount
        // formatted against the current price.
        return if (position == null || !position.amount.isPositive()) "0" else host.viewModel
            .formatAmount(position.amount ?: "0", price = getAmountBase()).stripTrailingZeros()
    }
    // endregion

    // region UI Hooks

    override fun onPriceChanged() {
        // Both quantity labels are refreshed on each price change: buy reads side 1 and sell reads
        // side 2.
        bindPositionAmount(host.binding.tvBuyEstOpenContent, getPosition(1))
        bindPositionAmount(host.binding.tvSellEstOpenContent, getPosition(2))
    }

    override fun updateButtonLabels() {
        val binding = host.binding
        if (isClosing) {
            binding.tvCommitBuy.text = host.getStringResource(R.string.close_short)
            binding.tvCommitSell.text = host.getStringResource(R.string.close_long)
        } else {
            binding.tvCommitBuy.text = host.getStringResource(R.string.open_long)
            binding.tvCommitSell.text = host.getStringResource(R.string.open_short)
        }
    }

    override fun updatePositionLabels() {
        val binding = host.binding
        if (isClosing) {
            binding.tvBuyEstOpenTitle.text = host.context.getString(R.string.short_position_quantity)
            binding.tvSellEstOpenTitle.text = host.context.getString(R.string.long_position_quantity)
        } else {
            binding.tvBuyEstOpenTitle.text = host.context.getString(R.string.available_open_long)
            binding.tvSellEstOpenTitle.text = host.context.getString(R.string.available_open_short)
            binding.tvBuyEstCostTitle.text = host.context.getString(R.string.perpetual_margin)
            binding.tvSellEstCostTitle.text = host.context.getString(R.string.perpetual_margin)
        }
    }

    /**
     * Closing hides the liquidation rows for every order type; opening shows them only for types 0
     * and 1.
     */
    override fun updateMarginVisibility(orderType: Int) {
        val binding = host.binding
        if (isClosing) {
            binding.llBuyEstimateLiq.visibility = View.GONE
            binding.llSellEstimateLiq.visibility = View.GONE
        } else {
            val visible = if (orderType == 0 || orderType == 1) View.VISIBLE else View.GONE
            binding.llBuyEstimateLiq.visibility = visible
            binding.llSellEstimateLiq.visibility = visible
        }
    }

    // endregion

    // region Helpers
    private fun getAmountBase(): String {
        // Uses the host's last price if positive, else the view model's live last price, else "0".
        val price = host.lastPrice
        return if (price.isPositive()) price else (host.viewModel.lastPriceLive.value ?: "0")
    }

    /**
     * A leverageValue of 3 reads the side position list, and any other value reads the general
     * list. The first non-null entry whose market, side and amount sign match is returned; a null
     * list or no match gives null.
     */
    private fun getPosition(side: Int): PerpetualPosition? {
        val list =
            if (host.leverageValue == 3) TradeDataCache.getInstance().getSidePositionList()
            else TradeDataCache.getInstance().positionList
        list?.forEach {
            if (it != null && it.market == host.viewModel.getMarketName() && (it.side == side) && it.amount.signum() > 0) return it
        }
        return null
    }

    private fun showAllFields() {
        val binding = host.binding
        binding.tvBuyEstCostTitle.visibility = View.VISIBLE
        binding.tvBuyEstCost.visibility = View.VISIBLE
        binding.tvSellEstCostTitle.visibility = View.VISIBLE
        binding.tvSellEstCost.visibility = View.VISIBLE

        val orderType = host.viewModel.tabTypeLive.value ?: 0
        updateMarginVisibility(orderType)

        binding.tvAvailableAssetsTitle.visibility = View.VISIBLE
        binding.tvAvailableAssetsContent.visibility = View.VISIBLE
        binding.cbProfitLoss.visibility = View.VISIBLE
        binding.tvProfitLossAdvancedLevel.visibility = if (binding.cbProfitLoss.isChecked) View.VISIBLE else View.GONE
        binding.llTakeProfit.visibility = if (binding.cbProfitLoss.isChecked) View.VISIBLE else View.GONE
        binding.llStopLoss.visibility = if (binding.cbProfitLoss.isChecked) View.VISIBLE else View.GONE
    }

    private fun hideAllFields() {
        val binding = host.binding
        binding.tvBuyEstCostTitle.visibility = View.GONE
        binding.tvBuyEstCost.visibility = View.GONE
        binding.tvSellEstCostTitle.visibility = View.GONE
        binding.tvSellEstCost.visibility = View.GONE
        binding.llBuyEstimateLiq.visibility = View.GONE
        binding.llSellEstimateLiq.visibility = View.GONE
        binding.tvAvailableAssetsTitle.visibility = View.GONE
        binding.tvAvailableAssetsContent.visibility = View.GONE
        binding.cbProfitLoss.visibility = View.GONE
        binding.tvProfitLossAdvancedLevel.visibility = View.GONE
        binding.llTakeProfit.visibility = View.GONE
        binding.llStopLoss.visibility = View.GONE
        // Hiding these fields changes the area's layout, so the slider is refreshed here.
        host.refreshSlider()
    }

    private fun bindPositionAmount(view: TextView, position: PerpetualPosition?) {
        // A missing position or one with no positive amount shows the placeholder instead of a
        // zero quantity.
        if (position == null || !position.amount.isPositive()) {
            view.setText(R.string.double_dash_placeholder)
            return
        }
        val text = host.viewModel
            .formatAmount(position.amount ?: "0", price = getAmountBase())
            .stripTrailingZeros()
        view.text = host.context.getString(R.string.space_middle, text, host.unitText)
    }
    // endregion
}
