/*
 * Emits a loading state, then runs PaymentStateResolver inside the availability use case's execute
 * block and emits that result as a UiState. The resolver is built with the same use case instance
 * it runs within.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.toUiState
import com.valnetia.mobilewidget.usecase.PaymentAvailabilityUseCase
import com.valnetia.mobilewidget.usecase.PaymentStateResolver
import kotlinx.coroutines.flow.FlowCollector

internal class UseCaseResultFlow(private val userUseCase: PaymentAvailabilityUseCase)  {

    suspend fun invoke(flowCollector: FlowCollector<UiState>) {
        flowCollector.emit(LoadingUiState.instance)
        val result = userUseCase.execute { PaymentStateResolver(userUseCase).execute() }
        flowCollector.emit(result.toUiState())
    }
}
