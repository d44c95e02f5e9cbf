/*
 * Picks an asset from a list, preferring the exact string "USDC" and otherwise taking the first
 * entry.
 */
package com.quarenia.trade.modules.quickbuy.trading.viewmodel.delegate

internal fun choosePreferredAsset(assets: List<String>): String? {
    return assets.findUsdcOrFirst()
}

private fun List<String>.findUsdcOrFirst(): String? {
    return find { it == "USDC" } ?: firstOrNull()
}
