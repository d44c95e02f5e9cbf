package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.usecase.RequestPutLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The held transaction's cancel (the on-hold screen's button): loading first, then the outcome of
 * the cancel request for the current invoice.
 */
internal class CancelTransactionAction(private val viewModel: TransactionCheckViewModel) {
    suspend fun run(collector: FlowCollector<UiState>) {
        collector.emit(LoadingUiState.instance)
        val invoiceId = viewModel.repository.email.filterNotNull().first().invoiceId
        collector.emit(UiStateMapper.toUiState(viewModel.useCase.execute(RequestPutLambda(viewModel.useCase, invoiceId))))
    }
}
