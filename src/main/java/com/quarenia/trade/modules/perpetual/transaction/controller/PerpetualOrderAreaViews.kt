/*
 * Hides every optional control of the perpetual order-entry area in one pass by setting each bound
 * view to GONE. The public entry point only delegates to the private helper, so the set of hidden
 * views is defined in one place.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller

import android.view.View
import com.quarenia.trade.databinding.IncludePerpetualOrderAreaBinding

object PerpetualOrderAreaViews {
    /**
     * Callers get no way to choose which views stay visible; every listed view is hidden together.
     */
    fun hideOrderArea(binding: IncludePerpetualOrderAreaBinding) {
        hideAllViews(binding)
    }

    /**
     * GONE, unlike INVISIBLE, removes each view from layout, so the order area collapses instead
     * of leaving blank space.
     */
    private fun hideAllViews(binding: IncludePerpetualOrderAreaBinding) {
        binding.apply {
            ivTriggerPriceType.visibility = View.GONE
            triggerPriceInput.root.visibility = View.GONE
            delegationPriceInput.root.visibility = View.GONE
            // The hint and action inside the delegation price input are hidden on their own, not
            // only through its root, so they stay hidden if the root is made visible again later.
            delegationPriceInput.priceHint.visibility = View.GONE
            delegationPriceInput.priceAction.visibility = View.GONE
            tvEffectiveTimeType.visibility = View.GONE
            llAmount.visibility = View.GONE
            roundSeekbar.visibility = View.GONE
            tvMarketBestPrice.visibility = View.GONE
            tvErrorTips.visibility = View.GONE
            lowestPriceInput.root.visibility = View.GONE
            tvLowestPriceWarning.visibility = View.GONE
            highestPriceInput.root.visibility = View.GONE
            tvHighestPriceWarning.visibility = View.GONE
            orderCountInput.root.visibility = View.GONE
            orderCountWarning.visibility = View.GONE
            allocationTypeContent.root.visibility = View.GONE
            tvOrderDetail.visibility = View.GONE
            llAvgDelegationPrice.visibility = View.GONE
            cbProfitLoss.visibility = View.GONE
            ivAmountArrow.visibility = View.GONE
        }
    }
}
