/*
 * Pairs a coin with its total assets, both held as strings.
 */
package com.quarenia.trade.model.invest.fixed

data class FixedInvestAccountItem(
    val coin: String,
    val totalAssets: String
)
