/*
 * For each incoming query string, filters a fixed list of fiat items and sends the result to the
 * downstream collector.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import kotlinx.coroutines.flow.FlowCollector

class CryptoSearchFilter(
    private val downstream: FlowCollector<List<FiatCurrencyItem>>,
    private val items: List<FiatCurrencyItem>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // A blank query passes the whole list. Otherwise an item matches when its name or currency
        // contains the query, ignoring case; for example "us" matches a currency of "USD".
        val filtered = if (value.isBlank()) items else items.filter {
            it.fiat.name.contains(value, ignoreCase = true) ||
                    it.fiat.currency.contains(value, ignoreCase = true)
        }

        downstream.emit(filtered)
    }
}
