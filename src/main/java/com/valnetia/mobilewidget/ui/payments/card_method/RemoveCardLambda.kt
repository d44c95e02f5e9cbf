/*
 * Deletes a saved payment method and reports loading, then the result, to a UI state collector.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.SuccessResult
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.toUiState
import com.valnetia.mobilewidget.usecase.DeleteRequestLambda

internal class RemoveCardLambda(private val target: PaymentMethodViewModel) {

    // Deletes the method and, on success, drops it from the listed methods.
    suspend operator fun invoke(sink: kotlinx.coroutines.flow.FlowCollector<UiState>, methodId: String) {
        // Loading is reported before the delete request suspends.
        sink.emit(LoadingUiState.instance)
        val result = target.paymentUseCase.execute({ DeleteRequestLambda(target.paymentUseCase, methodId).invoke() })
        // Every method with a matching id is removed, and the list is updated before the result is
        // emitted. On failure the list stays unchanged.
        if (result is SuccessResult<*>) target.methodsState.emit(target.methodsState.value.filter { it.methodId != methodId })
        sink.emit(result.toUiState())
    }

}
