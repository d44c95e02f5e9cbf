/*
 * Holds a pay asset's logo, codes and available balance as strings.
 */
package com.quarenia.trade.model.onchain

data class OnChainPayCoinAssetInfo(
    val assetLogo: String,
    val asset: String,
    val assetFullName: String,
    val availableValue: String,
)
