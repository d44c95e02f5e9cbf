/*
 * Holds one period's chart rows, as lists of string fields, plus the formatted maximum yield text.
 */
package com.quarenia.trade.modules.assets.marketmaking.records

data class YieldSection(
    val klineList: List<List<String>>,
    val maxYieldText: String,
)
