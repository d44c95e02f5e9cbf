/*
 * Bundles a prompt message with token, chain, address and an optional spot asset.
 */
package com.quarenia.trade.model.onchain

data class OnChainPromptData(
    val message: String,
    val spotAsset: String?,
    val tokenSymbol: String,
    val chain: String,
    val address: String,
)
