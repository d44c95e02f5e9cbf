/*
 * Holds a sell asset, a buy asset and a spot flag.
 */
package com.quarenia.trade.modules.quotation.aianalysis

data class MarketState(
    val sellAsset: String,
    val buyAsset: String,
    val isSpot: Boolean
)
