package com.quarenia.trade.modules.invest.dual.topic

import com.quarenia.trade.model.invest.dual.DualInvestMarket

/**
 * minApy is always set, while maxApy may be null. myAssets and the APYs are kept as strings.
 */
data class DualInvestAssetItem(
    val asset: String,
    val minApy: String,
    val maxApy: String?,
    val myAssets: String,
    val markets: List<DualInvestMarket>
) {
    /** One row per asset, so the asset code identifies the item. */
    val id: String get() = asset
}
