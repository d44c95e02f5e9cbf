/*
 * Turns a set of fiats into list items and marks as selected every fiat whose currency code equals
 * the selected fiat's code.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import com.valnetia.mobilewidget.model.local.Fiat

class FiatItemsMapper(
    private val fiats: Set<Fiat>,
    private val selectedFiat: Fiat,
) {
    /**
     * The output order follows the set's iteration order.
     */
    fun map(): List<FiatCurrencyItem> = fiats.map { fiat ->
        FiatCurrencyItem(
            fiat = fiat,
            selected = fiat.currency == selectedFiat.currency
        )
    }
}
