/*
 * Turns the view model's errorMessage LiveData into a flow, maps each value through
 * IndexedFlowMapper into IndexedValue items, drops consecutive equal items, and sends the rest to
 * a CursorFocusCollector that holds the binding and the fragment.
 */
package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transform

/**
 * 匿名 suspend lambda，对应 errorMessage collect
 */
internal class CollectLiveDataLambda(
    private val binding: com.valnetia.mobilewidget.databinding.QuoteCreationBinding,
    private val viewModel: com.valnetia.mobilewidget.ui.quote.BaseQuoteFragment
) {
    suspend fun invoke() {
        // distinctUntilChanged runs after the mapping, so IndexedValue's equals decides what
        // counts as a repeat.
        viewModel.viewModel.errorMessage.asFlow()
            .transform<String?, com.valnetia.mobilewidget.ui.quote.CursorFocusCollector.IndexedValue<String>>(IndexedFlowMapper())
            .distinctUntilChanged()
            .collect(com.valnetia.mobilewidget.ui.quote.CursorFocusCollector(binding, viewModel))
    }
}
