/*
 * Converts the currency set into picker items, marking as selected each one whose currency code
 * matches the selected currency.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import com.valnetia.mobilewidget.model.local.Crypto

internal class CurrencyListMapper(
    private val currencies: Set<Crypto>,
    private val selectedFiat: Crypto
) {

    fun map(): List<CryptoCurrencyItem> = currencies
        .map {
            // Matching is by code alone, so entries sharing that code are all marked.
            val selected = it.currencyCode == selectedFiat.currencyCode
            CryptoCurrencyItem(it, selected)
        }
}
