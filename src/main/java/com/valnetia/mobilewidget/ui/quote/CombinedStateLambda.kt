/*
 * Whenever the quote or the refresh trigger emits, once both have a value, the latest quote is
 * passed to QuoteResultCollector.
 */
package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.combine

private suspend fun CombinedStateLambda(viewModel: BaseQuoteViewModel) {
    viewModel.quoteResponse.asFlow().combine(viewModel.refreshTrigger.asFlow()) { quote, _ ->
        quote
    }.collect(QuoteResultCollector(viewModel))
}
