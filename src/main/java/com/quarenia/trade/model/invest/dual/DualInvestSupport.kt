/*
 * Lists supported coins and base/quote market pairs; without annotations, JSON keys must equal
 * property names.
 */
package com.quarenia.trade.model.invest.dual

data class DualInvestSupport(
    val coins: List<String>,
    val markets: List<DualInvestSupportMarket>,
) {
    data class DualInvestSupportMarket(
        val base: String,
        val quote: String
    )
}
