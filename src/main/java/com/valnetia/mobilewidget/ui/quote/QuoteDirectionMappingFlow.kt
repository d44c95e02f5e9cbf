package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.FlowCollector

internal class QuoteDirectionMappingFlow(
    private val upstream: FlowCollector<Any?>,
    private val quoteViewModel: BaseQuoteViewModel
) : FlowCollector<Any?> {

    // The incoming value is ignored; quote data is rebuilt for the current direction instead.
    override suspend fun emit(value: Any?) {
        // The direction is read when each value arrives, so every emission uses whichever
        // direction is current at that moment.
        val directionValue = quoteViewModel.direction.value
        upstream.emit(quoteViewModel.buildQuoteData(directionValue))
    }

}
