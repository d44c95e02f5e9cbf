/*
 * For each search string collected, emits to the downstream collector the entries of the fixed
 * list whose currency or name contains it, ignoring case.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import kotlinx.coroutines.flow.FlowCollector

internal class CurrencySearchFilter(
    private val downstream: FlowCollector<List<CryptoCurrencyItem>>,
    private val fiats: List<CryptoCurrencyItem>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Empty or whitespace-only queries pass the whole list through unchanged.
        val filteredFiats = if (value.isBlank()) {
            fiats
        } else {
            fiats.filter {
                val fiat = it.crypto
                fiat.currency.contains(value, true) || fiat.name.contains(
                    value,
                    true
                )
            }
        }
        downstream.emit(filteredFiats)
    }
}
