/*
 * Turns each filtered currency list into sectioned rows and emits those rows to the upstream
 * collector.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import kotlinx.coroutines.flow.FlowCollector

class SectionsFlow(
    private val upstream: FlowCollector<List<FiatListItem>>,
    private val viewModel: FiatCurrencyPickerViewModel,
) : FlowCollector<List<FiatCurrencyItem>> {

    override suspend fun emit(value: List<FiatCurrencyItem>) {
        // Sections built with true come first, followed by those built with false. The unchecked
        // cast treats the joined list as list rows.
        @Suppress("UNCHECKED_CAST")
        val items = (FiatCurrencyPickerViewModel.buildCurrencySections(viewModel, value, true) +
                FiatCurrencyPickerViewModel.buildCurrencySections(viewModel, value, false)) as List<FiatListItem>

        upstream.emit(items)
    }
}
