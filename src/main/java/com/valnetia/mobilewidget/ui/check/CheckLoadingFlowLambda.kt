/*
 * Runs one token check as a flow body: a collector receives the loading state, then the outcome of
 * the SumSub token fetch made by the transactions use case.
 */
package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.toUiState
import kotlinx.coroutines.flow.FlowCollector

// Emits the loading state, then the mapped result of the token request.
class CheckLoadingFlowLambda(private val viewModel: CheckStatusViewModel) {
    suspend operator fun invoke(collector: FlowCollector<UiState>, trigger: Unit) {
        // Sent before the suspending fetch so that progress can show while it runs.
        collector.emit(LoadingUiState.instance)
        val transactionsUseCase = viewModel.getTransactionsUseCase
        val result = transactionsUseCase.fetchSumSubToken()
        collector.emit(result.toUiState())
    }
}
