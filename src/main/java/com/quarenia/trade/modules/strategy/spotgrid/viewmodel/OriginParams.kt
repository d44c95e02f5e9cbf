/*
 * Carries a grid's lowest price, highest price and grid count as one value.
 */
package com.quarenia.trade.modules.strategy.spotgrid.viewmodel

data class OriginParams(
    val lowestPrice: String,
    val highestPrice: String,
    val gridCount: Int
)
