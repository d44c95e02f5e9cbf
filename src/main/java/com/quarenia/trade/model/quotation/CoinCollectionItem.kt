/*
 * Pairs an asset string with an integer rank, both required.
 */
package com.quarenia.trade.model.quotation

data class CoinCollectionItem(val asset: String, val rank: Int)
