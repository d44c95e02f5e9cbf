/*
 * Asks for a method reload only when the entries flow yields null first or completes without a
 * value.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import kotlinx.coroutines.flow.firstOrNull

class PaymentMethodsRetryJob(
    private val viewModel: PaymentMethodsViewModel,
) {

    suspend fun execute() {
        val currentState = viewModel.walletRepository.entriesState.firstOrNull()

        if (currentState == null) {
            viewModel.refreshChannel.send(Unit)
        }
    }
}
