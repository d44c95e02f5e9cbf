/*
 * The collector receives exactly two values in order: a loading state, then the mapped result of
 * the select use case. Invoking suspends until the use case returns, and if the use case throws,
 * the second value is never emitted.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.toUiState
import com.valnetia.mobilewidget.model.response.PaymentMethod2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a loading state, then the state mapped from the use case's result.
 */
class PaymentMethodsLoadFlow2(private val viewModel: PaymentMethodsViewModel) {

    suspend operator fun invoke(collector: FlowCollector<UiState>, method: PaymentMethod2) {
        collector.emit(LoadingUiState.instance)

        val outcome = viewModel.selectUseCase.execute()
        val finalState = outcome.toUiState()
        collector.emit(finalState)
    }
}
