/*
 * Display strings for the price card: hidden by default, with zero rates and a 0% share.
 */
package com.quarenia.trade.modules.assets.marketmaking.add

data class PriceRatioState(
    val stockToMoneyValue: String = "0",
    val moneyToStockValue: String = "0",
    val poolSharePercentage: String = "0%",
    val visible: Boolean = false,
)
