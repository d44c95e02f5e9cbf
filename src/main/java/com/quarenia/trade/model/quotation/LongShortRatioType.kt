/*
 * Integer constants for long/short ratio type, with market data split into headcount and top
 * trader.
 */
package com.quarenia.trade.model.quotation

object LongShortRatioType {
    const val QUOTATION_DATA = 0
    const val MARKET_DATA_HEADCOUNT = 1
    const val MARKET_DATA_TOP_TRADER = 2
}
