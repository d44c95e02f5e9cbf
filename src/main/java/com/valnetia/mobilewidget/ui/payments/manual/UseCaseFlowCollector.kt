/*
 * Produces the UI states for one payment request: a loading state first, then the state built from
 * the network result.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.fromNetwork
import com.valnetia.mobilewidget.usecase.RequestPutLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class UseCaseFlowCollector(private val viewModel: ManualPaymentBaseViewModel) {

    suspend fun transform(collector: FlowCollector<UiState>) {
        collector.emit(LoadingUiState.instance)
        val paymentUseCase = viewModel.paymentUseCase
        // Suspends until repoFlow yields its first value, and uses that invoice id for the
        // request.
        val invoiceId = viewModel.repoFlow.first().invoiceId
        val result = paymentUseCase.execute(RequestPutLambda(paymentUseCase, invoiceId))
        collector.emit(fromNetwork(result))
    }
}
