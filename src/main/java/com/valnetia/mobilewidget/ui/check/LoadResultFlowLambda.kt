/*
 * Produces a loading state followed by the result of one update call for the repository's current
 * transaction.
 */
package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class LoadResultFlowLambda(
    private val viewModel: TransactionCheckViewModel,
) {

    suspend fun invoke(collector: FlowCollector<UiState>, unit: Unit) {
        collector.emit(LoadingUiState.instance)
        // This suspends until the repository yields a non-null transaction, so the loading state
        // stays shown until then.
        val transaction = viewModel.repository.transactionFlow.filterNotNull().first()
        val call = viewModel.useCase.updateTransaction(transaction.invoiceId)
        collector.emit(UiStateMapper.toUiState(call))
    }
}
