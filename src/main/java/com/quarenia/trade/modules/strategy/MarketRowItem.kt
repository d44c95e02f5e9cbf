package com.quarenia.trade.modules.strategy

/**
 * One row of the strategy market pickers (spot grid and auto-invest): the market, its display
 * pair, last price and change. The aliases are the names the two pickers' adapters and sorters
 * read the same fields under.
 */
data class MarketRowItem(
    val market: String,
    val currency: String,
    val price: String,
    val change: String,
) {
    val marketCode: String get() = market
    val displayName: String get() = currency
    val marketName: String get() = currency
    val name: String get() = currency
    val last: String get() = price
    val changePercent: String get() = change
}
