/*
 * Turns a Google Pay PaymentData into a flow of UI states by registering the card through the
 * payment methods use case.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.google.android.gms.wallet.PaymentData
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.usecase.GetPaymentMethodsUseCase
import com.valnetia.mobilewidget.usecase.RegisterGooglePayCardLambda
import kotlinx.coroutines.flow.FlowCollector

// Emits a loading state first, then the mapped result of the use case.
class PaymentDataFetchLambda(
    private val useCase: GetPaymentMethodsUseCase
) : suspend (FlowCollector<Any>, PaymentData) -> Unit {
    /**
     * with makes the collector the receiver, so the bare emit calls below go to it.
     */
    override suspend fun invoke(collector: FlowCollector<Any>, data: PaymentData) = with(collector) {
        emit(LoadingUiState.instance)
        // The lambda builds a fresh RegisterGooglePayCardLambda for this PaymentData on each
        // execution, and execute suspends until the result is ready.
        val result = useCase.execute({ RegisterGooglePayCardLambda(useCase, data).invoke() })
        emit(UiStateMapper.toUiState(result))
    }
}
