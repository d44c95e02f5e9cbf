/*
 * Requests a quote for prepared data and emits loading, then the mapped outcome. On success it
 * stores the payload in the repository token before emitting.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.model.request.QuoteData
import com.valnetia.mobilewidget.model.response.Quote
import kotlinx.coroutines.flow.FlowCollector

class QuoteRequestFlow(private val viewModel: PaymentMethodsViewModel) {
    suspend operator fun invoke(collector: FlowCollector<UiState>, preparedData: QuoteData) {
        collector.emit(LoadingUiState.instance)
        // Reads the view model's current search state value once, at call time.
        val requestState = UiStateMapper.toUiState(
            viewModel.checkUseCase.execute(preparedData, viewModel.searchState.value)
        )
        if (requestState is UiStateSuccess) {
            // The token is set before the success state is emitted, so anything reacting to that
            // success already finds it stored.
            viewModel.repository.token.set(requestState.data)
        }
        collector.emit(requestState)
    }
}
