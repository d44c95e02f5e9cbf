/*
 * Turns quote data into UI states. A blank amount gives an empty success and clears three inputs.
 * Any other amount gives a loading state and then the mapped request result.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.api.ApiException
import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.core.toUiState
import com.valnetia.mobilewidget.model.request.QuoteData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Requests a quote for the entered amount. A blank amount clears the inputs instead.
 */
private suspend fun FlowCollector<UiState>.QuoteRequestFlowLambda(it: QuoteData, valnetiaQuote: BaseQuoteViewModel) {
    // Whitespace-only amounts such as "  " also count as blank.
    if (it.amount.isBlank()) {
        emit(UiStateSuccess(null))
        valnetiaQuote.fromInput.setValue("", false)
        valnetiaQuote.toInput.setValue("", false)
        valnetiaQuote.equivalentInput.setValue("", false)
        return
    }
    emit(LoadingUiState.instance)
    // The request also carries the view model's equivalent value.
    val result = valnetiaQuote.widgetUseCase.requestQuote(it, valnetiaQuote.equivalent)
    val state = result.toUiState()
    if (state is UiStateSuccess) {
        // After a successful quote, the pending refresh event is cleared.
        valnetiaQuote.refresher.refreshMutable.refreshEvent = null
    } else if (state is UiStateError && state.throwable is ApiException.Server.NotFound) {
        // Not-found server errors also go to notFoundChannel before they are emitted.
        valnetiaQuote.notFoundChannel.send(state)
    }
    emit(state)
}
