/*
 * Pairs an asset and a fiat code with a price, all as strings.
 */
package com.quarenia.trade.model.fiatcurrency

data class FiatCurrencyPrice(
    var asset: String,
    var fiat: String,
    var price: String
)
