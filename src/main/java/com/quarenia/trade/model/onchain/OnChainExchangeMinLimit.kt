/*
 * Pairs a minimum amount, held as a string, with its asset.
 */
package com.quarenia.trade.model.onchain

data class OnChainExchangeMinLimit(val amount: String, val asset: String)
