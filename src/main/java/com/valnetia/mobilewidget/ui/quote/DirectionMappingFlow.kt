/*
 * Turns each incoming string into a quote direction that depends only on the view model's loading
 * state.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.request.QuoteDirection
import kotlinx.coroutines.flow.FlowCollector

private class DirectionMappingFlow(
    private val upstream: FlowCollector<QuoteDirection>,
    private val valnetiaQuote: BaseQuoteViewModel
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A true loading state gives TO_EQUIVALENT and false gives FROM_EQUIVALENT, whatever the
        // string value.
        upstream.emit(if (valnetiaQuote.loadingState.value) QuoteDirection.TO_EQUIVALENT else QuoteDirection.FROM_EQUIVALENT)
    }
}
