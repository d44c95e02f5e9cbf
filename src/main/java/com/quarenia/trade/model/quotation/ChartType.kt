/*
 * Integer constants for chart type: quotation data is 0 and market data is 1.
 */
package com.quarenia.trade.model.quotation

object ChartType {
    const val QUOTATION_DATA = 0
    const val MARKET_DATA = 1
}
