/*
 * Replaces the payment state held in the fragment's view model with a new CardPaymentState
 * constructed from 3.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.CoroutineScope

internal class ClearPaymentStateLambda(private val fragment: CardPaymentFragment) {
    suspend fun invoke(coroutineScope: CoroutineScope) = with(fragment) {
        viewModel.value.state.value = CardPaymentState(3)
    }
}
