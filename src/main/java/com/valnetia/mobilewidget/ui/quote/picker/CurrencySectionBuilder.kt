/*
 * Turns each incoming currency list into sections: a popular section of entries whose codes are in
 * the view model's selectedCurrencies, sorted, then an all section of every entry in incoming
 * order, each led by a header key.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import kotlinx.coroutines.flow.FlowCollector

internal class CurrencySectionBuilder(
    private val upstream: FlowCollector<List<CryptoListItem>>,
    private val viewModel: CryptoCurrencyPickerViewModel
) : FlowCollector<List<CryptoCurrencyItem>> {

    override suspend fun emit(value: List<CryptoCurrencyItem>) {
        val favoriteCurrencyCodes = viewModel.selectedCurrencies
        val favoriteCurrencies = value.filter {
            val currencyCode = it.crypto.currencyCode
            favoriteCurrencyCodes.contains(currencyCode)
        }
        val popular = if (favoriteCurrencies.isNotEmpty()) {
            listOf(
                HeaderItem("mobsdk.fiat_selection_popular_section_title"),
                *favoriteCurrencies.sortedWith(CryptoSortComparator(viewModel)).toTypedArray()
            )
        } else {
            emptyList()
        }
        val all = if (value.isNotEmpty()) {
            listOf(
                HeaderItem("mobsdk.fiat_selection_all_section_title"),
                *value.toTypedArray()
            )
        } else {
            emptyList()
        }
        // A favourite appears in both sections; an empty input emits an empty list with no
        // headers.
        upstream.emit(popular + all)
    }
}
