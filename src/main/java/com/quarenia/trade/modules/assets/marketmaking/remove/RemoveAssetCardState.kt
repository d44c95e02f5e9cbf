/*
 * Display values for one withdrawable asset. The icon is optional and approxFiat starts at "0".
 */
package com.quarenia.trade.modules.assets.marketmaking.remove

data class RemoveAssetCardState(
    val symbol: String = "",
    val iconUrl: String? = null,
    val amount: String = "",
    val approxFiat: String = "0",
)
