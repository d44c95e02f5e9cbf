/*
 * Lays out the order area for the mode with no open/close tab: both estimated costs, available
 * assets and the profit/loss fields are shown. Button and quantity titles are fixed, and the side
 * label is always "both". Switching sides only tells the presenter to use the non-closing price
 * mode.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.strategy

import android.view.View
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaHost
import com.quarenia.trade.play.R

class BothSideStrategy(host: OrderAreaHost) : OrderAreaStrategy(host) {

    /**
     * The side argument is ignored.
     */
    override fun getSideLabel(side: String?): String = "both"

    // region Lifecycle
    override fun setupView() {
        val binding = host.binding
        // The open/close tab is hidden in this mode, which is why onCloseModeChanged does nothing.
        binding.tabOpenClose.visibility = View.GONE
        binding.tvBuyEstCostTitle.visibility = View.VISIBLE
        binding.tvBuyEstCost.visibility = View.VISIBLE
        binding.tvSellEstCostTitle.visibility = View.VISIBLE
        binding.tvSellEstCost.visibility = View.VISIBLE
        binding.tvAvailableAssetsTitle.visibility = View.VISIBLE
        binding.tvAvailableAssetsContent.visibility = View.VISIBLE

        // With no tab type yet, 0 is used, so the liquidation rows start visible.
        val orderType = host.viewModel.tabTypeLive.value ?: 0
        updateMarginVisibility(orderType)

        binding.cbProfitLoss.visibility = View.VISIBLE
        // The take-profit, stop-loss and advanced-level views follow the profit/loss checkbox's
        // current state rather than a fixed default.
        binding.tvProfitLossAdvancedLevel.visibility = if (binding.cbProfitLoss.isChecked) View.VISIBLE else View.GONE
        binding.llTakeProfit.visibility = if (binding.cbProfitLoss.isChecked) View.VISIBLE else View.GONE
        binding.llStopLoss.visibility = if (binding.cbProfitLoss.isChecked) View.VISIBLE else View.GONE
    }

    override fun onSideChanged() {
        // Always false, because this mode never enters closing mode.
        host.presenter?.onPriceModeChanged(false)
    }

    override fun onCloseModeChanged(checked: Boolean) = Unit
    // endregion

    // region UI Labels

    override fun updateButtonLabels() {
        val binding = host.binding
        binding.tvCommitBuy.text = host.getStringResource(R.string.perpetual_trade_buy_long)
        binding.tvCommitSell.text = host.getStringResource(R.string.perpetual_trade_sell_short)
    }

    override fun updatePositionLabels() {
        val binding = host.binding
        binding.tvBuyEstOpenTitle.text = host.context.getString(R.string.available_open)
        binding.tvSellEstOpenTitle.text = host.context.getString(R.string.available_open)
    }

    override fun updateMarginVisibility(orderType: Int) {
        // Only order types 0 and 1 show the estimated liquidation rows; for example, type 2 hides
        // both.
        val visible = if (orderType == 0 || orderType == 1) View.VISIBLE else View.GONE
        val binding = host.binding
        binding.llBuyEstimateLiq.visibility = visible
        binding.llSellEstimateLiq.visibility = visible
    }

    // endregion
}
