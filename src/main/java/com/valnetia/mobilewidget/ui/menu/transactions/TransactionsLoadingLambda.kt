/*
 * Emits a loading state, then runs the history load for the current page through viewModel.refresh
 * and emits its outcome as a UiState.
 */
package com.valnetia.mobilewidget.ui.menu.transactions

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.toUiState
import com.valnetia.mobilewidget.usecase.LoadHistoryLambda
import kotlinx.coroutines.flow.FlowCollector

internal class TransactionsLoadingLambda(private val viewModel: TransactionsViewModel) {
    suspend fun FlowCollector<UiState>.invoke(trigger: Unit) {
        // Loading goes out first, so collectors show progress before the load finishes.
        emit(LoadingUiState.instance)
        emit(
            viewModel.refresh
                .execute { LoadHistoryLambda(viewModel.refresh, viewModel.pageState.currentValue as Int).invoke() }
                .toUiState(),
        )
    }
}
