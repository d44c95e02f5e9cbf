package com.valnetia.mobilewidget.ui.quote.picker

import kotlinx.coroutines.flow.FlowCollector

class SectionsFlow(
    private val upstream: FlowCollector<List<*>>,
    private val viewModel: FiatCurrencyPickerViewModel,
) : FlowCollector<List<CurrencyItem3>> {

    override suspend fun emit(value: List<CurrencyItem3>) {
        // Items built with true always come before those built with false in the single emitted
        // list.
        val items = viewModel.buildItems(value, true) +
                viewModel.buildItems(value, false)

        upstream.emit(items)
    }
}
