/*
 * Hides a fixed set of order-area views by setting each to GONE, which also removes them from
 * layout. The set covers the trigger and delegation price inputs, the amount row, the seek bar,
 * the segment range inputs and warnings, the average delegation price rows, error tips and the
 * profit/loss checkbox. Nothing here shows them again.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea

import android.view.View
import com.quarenia.trade.databinding.IncludePerpetualOrderAreaV2Binding

object OrderAreaVisibility {
    @JvmStatic
    fun hideViews(binding: IncludePerpetualOrderAreaV2Binding) {
        val viewsToHide = arrayOf(
            binding.ivTriggerPriceType,
            binding.triggerPriceInput.root,
            binding.delegationPriceInput.root,
            binding.delegationPriceInput.flInput,
            binding.delegationPriceInput.etText,
            binding.tvEffectiveTimeType,
            binding.llAmount,
            binding.roundSeekbar,
            binding.tvMarketBestPrice,
            binding.tvErrorTips,
            binding.lowestPriceInput.root,
            binding.tvLowestPriceWarning,
            binding.highestPriceInput.root,
            binding.tvHighestPriceWarning,
            binding.orderCountInput.root,
            binding.orderCountWarning,
            binding.allocationTypeContent.root,
            binding.tvSegmentValue,
            binding.tvSegmentValueSecondary,
            binding.tvOrderDetail,
            binding.llBuyAvgDelegationPrice,
            binding.llSellAvgDelegationPrice,
            binding.cbProfitLoss,
            binding.ivAmountArrow
        )

        for (view in viewsToHide) {
            view.visibility = View.GONE
        }
    }
}
