/*
 * Pairs an asset identifier with its price, both kept as strings.
 */
package com.quarenia.trade.model.assets.asset

data class SpotCostPriceItem(
    val asset: String,
    val price: String
)
