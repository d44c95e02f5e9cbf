/*
 * Builds a flow body that first reports loading and then reports the outcome of creating a payment
 * session as a UI state.
 */
package com.valnetia.mobilewidget.ui.payments.bridgerpay

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.toUiState
import com.valnetia.mobilewidget.usecase.CreateBridgerPaySession

class PaymentStatusFlowLambda(private val target: BridgerPayViewModel) :
    suspend (kotlinx.coroutines.flow.FlowCollector<UiState>, Any?) -> Unit {

    // Emits loading, then the mapped result of the session request.
    override suspend fun invoke(sink: kotlinx.coroutines.flow.FlowCollector<UiState>, trigger: Any?) {
        // Loading is sent before the request, so collectors see it while execute suspends.
        sink.emit(LoadingUiState.instance)
        // The session call is wrapped in a lambda for execute, and its result is converted by
        // toUiState.
        sink.emit(target.orderUseCase.execute({ CreateBridgerPaySession(target.orderUseCase).invoke() }).toUiState())
    }

}
