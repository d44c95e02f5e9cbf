/*
 * Groups coin collection items, each pairing an asset name with an integer rank.
 */
package com.quarenia.trade.model.quotation

data class CoinCollectionInfo(val assets: List<CoinCollectionItem>)
