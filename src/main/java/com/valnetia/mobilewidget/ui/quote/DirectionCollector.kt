package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.request.QuoteDirection
import kotlinx.coroutines.flow.FlowCollector

/**
 * Replaces each emitted text with the view model's current quote direction.
 */
internal class DirectionCollector(
    private val upstream: FlowCollector<QuoteDirection>,
    private val viewModel: BaseQuoteViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The text itself is ignored; each emission only triggers a read of the current direction.
        upstream.emit(viewModel.direction.value)
    }
}
