/*
 * Turns the view model's search query LiveData into a flow, passes it with the fiat list to
 * FilteredFiatFlow, and forwards every emitted list downstream.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class CryptoCurrencyListCombiner(private val viewModel: CryptoCurrencyPickerViewModel) {

    suspend operator fun invoke(
        downstream: FlowCollector<List<CryptoListItem>>,
        fiatList: List<CryptoCurrencyItem>

    ) {
        // The cast is unchecked, and emitAll suspends until that flow completes.
        @Suppress("UNCHECKED_CAST")
        downstream.emitAll(
            FilteredFiatFlow(viewModel.searchQuery.asFlow(), fiatList) as Flow<List<CryptoListItem>>
        )
    }
}
