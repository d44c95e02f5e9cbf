/*
 * Watches the validation flow and, on each success state, sets uiStateFlow to a quote error
 * meaning that customer verification is required.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.core.UiStateSuccess
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.collectValidation(viewModel: PaymentMethodViewModel) {
    viewModel.validationFlow.collect { state ->
        if (state is UiStateSuccess) {
            viewModel.uiStateFlow.value = QuoteErrorState(
                QuoteErrorState.QuoteError.QuoteStateError(
                    QuoteErrorState.QuoteException(
                        CustomerVerificationRequiredError
                    )
                )
            )
        }
    }
}
