/*
 * Live price and change strings plus the digits used to round the price down.
 */
package com.quarenia.trade.widget.marketinfo

data class ActionBarStateUiItem(
    val price: String?,
    val change: String?,
    val pricePrec: Int
)
