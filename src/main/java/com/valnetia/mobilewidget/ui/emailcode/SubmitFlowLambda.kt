/*
 * Drives the submit step. It emits loading and reads the current request once from the session
 * state. When the request carries an invoice id, it loads that invoice's transaction into the
 * email state store, then reloads widget data through FetchLambda. It always finishes with a
 * success state holding that result, or null.
 */
package com.valnetia.mobilewidget.ui.emailcode

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.model.local.PaymentResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class SubmitFlowLambda(private val viewModel: EmailCodeViewModel) {
    suspend fun run(collector: FlowCollector<UiState>) {
        collector.emit(LoadingUiState.instance)
        // first() takes one value and stops collecting; it suspends until the request flow has
        // emitted.
        val requestState = WidgetAccess.requireWidget().repoProvider().sessionStateHolder.request.first()
        val invoiceId = requestState.invoiceId
        // Without an invoice id nothing is fetched, and success is emitted with null.
        val finalResult: PaymentResult? = if (invoiceId != null) {
            // A stored token is required. With none, this throws IllegalArgumentException after
            // loading was already emitted, so the collector never receives a final state.
            val jwt = viewModel.tokenStorage.loadToken()?.jwt
                ?: throw IllegalArgumentException("Required value was null.")
            val verificationUseCase = viewModel.verificationUseCase
            // Loads the invoice's transaction and stores it as the current one.
            verificationUseCase.execute {
                verificationUseCase.emailStateStore.email.value =
                    verificationUseCase.apiService.fetchTransaction(jwt, invoiceId, requestState.isSellCrypto())
            }
            // FetchLambda runs in the view model scope's context. Its untyped result is cast, so a
            // non-null value that is not a PaymentResult throws ClassCastException.
            withContext(viewModel.scope.coroutineContext) {
                FetchLambda(viewModel).run()
            } as PaymentResult?
        } else {
            null
        }
        collector.emit(UiStateSuccess(finalResult))
    }
}
