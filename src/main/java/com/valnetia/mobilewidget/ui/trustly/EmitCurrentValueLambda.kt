/*
 * Sends the current stateFlow bank session to refreshRequests; a null value sends nothing.
 */
package com.valnetia.mobilewidget.ui.trustly

class EmitCurrentValueLambda(private val viewModel: TrustlyViewModel) {
    suspend operator fun invoke() {
        val bankSession = viewModel.stateFlow.value
        if (bankSession != null) {
            viewModel.refreshRequests.emit(bankSession)
        }
    }
}
