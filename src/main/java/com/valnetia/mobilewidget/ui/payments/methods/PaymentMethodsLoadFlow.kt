/*
 * Runs the payment-method load as a flow body and reports progress only as UiState values.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.usecase.PaymentMethodsLoadLambda
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits the loading state, waits 300 ms, then emits the result of loading the payment methods.
class PaymentMethodsLoadFlow(private val viewModel: PaymentMethodsViewModel) {
    suspend operator fun invoke(collector: FlowCollector<UiState>) {
        // Loading goes out first, so observers show progress during the delay and the request.
        collector.emit(LoadingUiState.instance)
        delay(300)
        // The use case gets a PaymentMethodsLoadLambda built around itself. Its result goes
        // through UiStateMapper before being emitted.
        collector.emit(
            UiStateMapper.toUiState(viewModel.loadPaymentMethodsUseCase.execute(PaymentMethodsLoadLambda(viewModel.loadPaymentMethodsUseCase)))
        )
    }
}
