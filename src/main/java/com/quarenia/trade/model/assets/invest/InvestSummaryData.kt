/*
 * Holds an asset's name, logo and rate, all as strings.
 */
package com.quarenia.trade.model.assets.invest

data class InvestSummaryData(
    val asset: String,
    val logo: String,
    val rate: String,
)
