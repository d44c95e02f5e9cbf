/*
 * Pairs an optional generic list with optional total coin-asset and currency-asset strings.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin.onchain

data class AssetResult<Data>(
    val totalCoinAssets: String?,
    val totalCurrencyAssets: String?,
    val list: List<Data>?
)
