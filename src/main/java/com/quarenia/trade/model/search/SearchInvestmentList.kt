/*
 * Wraps a list of SearchInvestment entries under one results field.
 */
package com.quarenia.trade.model.search

data class SearchInvestmentList(
    val results: List<SearchInvestment>
)
