/*
 * Turns a possibly missing payment result into UI states. An existing result is emitted as success
 * at once. Otherwise loading is emitted, a transaction is created through the view model's
 * transactionUseCase, and the response is mapped by UiStateMapper to the final state.
 */
package com.valnetia.mobilewidget.ui.emailcode

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.model.local.PaymentResult
import com.valnetia.mobilewidget.usecase.CreateTransactionLambda
import kotlinx.coroutines.flow.FlowCollector

internal class ResultTransformLambda(private val viewModel: EmailCodeViewModel) {
    suspend fun run(collector: FlowCollector<UiState>, result: PaymentResult?) {
        if (result != null) {
            collector.emit(UiStateSuccess(result))
        } else {
            // Loading goes out before the suspending call, so the collector can show progress
            // while the transaction is created.
            collector.emit(LoadingUiState.instance)
            val response = viewModel.transactionUseCase.execute {
                CreateTransactionLambda(viewModel.transactionUseCase).invoke()
            }
            val uiState = UiStateMapper.toUiState(response)
            collector.emit(uiState)
        }
    }
}
