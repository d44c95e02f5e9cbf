package com.quarenia.trade.modules.invest.amm.topic

import com.quarenia.trade.utils.ProjectItemUtils

/**
 * One market-making pool row of the AMM topic page, with its values already formatted:
 * totalValue is the user's liquidity in the chosen currency and apy the pool's yearly rate.
 */
data class AccountRow(
    val market: String,
    val pair: String,
    val baseAsset: String,
    val quoteAsset: String,
    val totalValue: String,
    val apy: String,
    val profitRate: String,
    val isCet: Boolean,
) {
    val displayName: String get() = pair

    val formattedValue: String get() = totalValue

    val formattedChange: String get() = apy

    val hasCet: Boolean get() = isCet

    /** The base asset's icon. */
    val icon: String get() = ProjectItemUtils.getThumbnailLogoByShortName(baseAsset)
}
