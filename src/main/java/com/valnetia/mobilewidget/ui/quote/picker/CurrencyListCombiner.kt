/*
 * Wraps the view model's search query flow and the given currency list in a FilteredFlow, then
 * emits everything that flow produces into the collector.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CurrencyListCombiner(
    private val viewModel: FiatCurrencyPickerViewModel,
) {
    suspend fun combine(
        collector: FlowCollector<List<FiatCurrencyItem>>,
        list: List<FiatCurrencyItem>,
    ) {
        val searchQuery = viewModel.searchQuery.asFlow()
        // The cast only satisfies the compiler that the FilteredFlow carries item lists; nothing
        // checks the element type at runtime.
        @Suppress("UNCHECKED_CAST")
        collector.emitAll(
            FilteredFlow(
                searchQuery,
                list
            ) as Flow<List<FiatCurrencyItem>>
        )
    }
}
