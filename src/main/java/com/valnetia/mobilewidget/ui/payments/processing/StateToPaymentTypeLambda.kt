/*
 * Maps each processing screen state to a pair: the result of a payment use case, chosen by the
 * state's payment method, and the matching PaymentType tag.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.usecase.CreateBasicPaymentLambda
import com.valnetia.mobilewidget.usecase.CreateGooglePayPaymentUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.Pair

/**
 * Each state runs its use case inside map, so a state waits until the previous execute returns.
 * Because the when yields a value, its two branches must cover every ProcessingScreenState.
 */
internal fun ProcessingViewModel.paymentTypes(
    states: Flow<ProcessingScreenState>
): Flow<Pair<Any?, PaymentType>> = states.map { state ->
    when (state) {
        is GooglePayPaymentMethod -> getFeesUseCase.execute(
            { CreateGooglePayPaymentUseCase(getFeesUseCase, state.card).invoke() }
        ) to PaymentType.GPAY
        is CardPaymentMethod -> getWalletUseCase.execute(
            { CreateBasicPaymentLambda(getWalletUseCase, state.card, state.ddc).invoke() }
        ) to PaymentType.CARD
    }
}
