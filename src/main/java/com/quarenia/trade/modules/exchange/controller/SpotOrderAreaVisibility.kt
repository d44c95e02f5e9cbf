/*
 * Hides a fixed set of spot order-entry views by setting each to GONE: inputs, the seek bar,
 * warnings, the order detail and the available-balance labels. Nothing here makes them visible
 * again.
 */
package com.quarenia.trade.modules.exchange.controller

import android.view.View
import com.quarenia.trade.databinding.IncludeExchangeSpotOrderAreaBinding

/** 把现货下单区 [IncludeExchangeSpotOrderAreaBinding] 中的输入项与提示视图全部置为 GONE */
fun hideAllSpotViews(
    binding: IncludeExchangeSpotOrderAreaBinding,
) {
    hideSpotOrderViews(binding)
}

private fun hideSpotOrderViews(
    binding: IncludeExchangeSpotOrderAreaBinding,
) {
    // Input rows are hidden through their include roots, and the delegation price hint and action
    // are also hidden one by one.
    val gone = arrayOf(
        binding.triggerPriceInput.root,
        binding.delegationPriceInput.root,
        binding.delegationPriceInput.priceHint,
        binding.delegationPriceInput.priceAction,
        binding.amountInput.root,
        binding.roundSeekbar,
        binding.volumeInput.root,
        binding.tvMarketBestPrice,
        binding.rgAmountOrVolume,
        binding.llAmountOrVolume,
        binding.tvAmountWarning,
        binding.tvVolumeWarning,
        binding.tvAmountOrVolumeWarning,
        binding.lowestPriceInput.root,
        binding.tvLowestPriceWarning,
        binding.highestPriceInput.root,
        binding.tvHighestPriceWarning,
        binding.orderCountInput.root,
        binding.orderCountWarning,
        binding.allocationTypeContent.root,
        binding.tvOrderDetail,
        // includeAvailable 内的标签视图隐藏
        binding.includeAvailable.tvAvailableObtainLabel,
        binding.includeAvailable.tvAvailableObtain,
        binding.includeAvailable.llAvgDelegationPrice,
    )
    for (v in gone) v.setVisibility(View.GONE)
}
