/*
 * Wraps a list of asset and price pairs as one value.
 */
package com.quarenia.trade.model.assets.asset

data class SpotCostPriceItems(
    val items: List<SpotCostPriceItem>
)
