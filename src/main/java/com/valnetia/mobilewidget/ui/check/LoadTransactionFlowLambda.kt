package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.toUiState
import com.valnetia.mobilewidget.usecase.RequestPutLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * LoadTransactionFlowLambda
 *
 * A suspend lambda that takes the first non-null transaction from [CheckStatusViewModel.transactionHolder],
 * runs [RequestPutLambda] for its invoice through the use case, and emits the mapped [UiState]
 * to the given [FlowCollector].
 *
 * Emits:
 * - [com.valnetia.mobilewidget.core.LoadingUiState] at the beginning
 * - the use case result mapped with `toUiState()`
 *
 * @see CheckStatusViewModel.transactionHolder
 */
class LoadTransactionFlowLambda(private val viewModel: CheckStatusViewModel) :
    suspend (FlowCollector<UiState>, Unit) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UiState>, unit: Unit) {
        // Loading is emitted before the wait, so progress shows even while no transaction exists
        // yet.
        collector.emit(LoadingUiState.instance)
        // This suspends until a non-null transaction appears and takes only the first one. Later
        // updates trigger no new request.
        val transaction = viewModel.transactionHolder.transactions.filterNotNull().first()
        val resultFlow = viewModel.accountUseCase
            .execute(RequestPutLambda(viewModel.accountUseCase, transaction.invoiceId))
        collector.emit(resultFlow.toUiState())
    }
}
