/*
 * Reads the view model's currencyEvents channel as a flow and passes each event to a
 * QuoteUiStateCollector built on the fragment passed in.
 */
package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.receiveAsFlow

/**
 * 匿名 suspend lambda，对应 currencyEvents collect
 */
internal class CollectPendingLambda(private val viewModel: com.valnetia.mobilewidget.ui.quote.BaseQuoteFragment) {
    suspend fun invoke() {
        // This call stays suspended while collection runs.
        viewModel.viewModel.currencyEvents.receiveAsFlow().collect(com.valnetia.mobilewidget.ui.quote.QuoteUiStateCollector(viewModel))
    }
}
