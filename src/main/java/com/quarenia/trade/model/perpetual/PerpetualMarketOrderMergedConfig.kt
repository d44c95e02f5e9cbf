/*
 * Pairs a show flag with a market name, and market can be reassigned after creation.
 */
package com.quarenia.trade.model.perpetual

data class PerpetualMarketOrderMergedConfig(
    val show: Boolean,
    var market: String,
)
