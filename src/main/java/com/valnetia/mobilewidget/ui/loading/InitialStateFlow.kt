/*
 * Emits the first two UI states of the loading screen: a loading state right away, then the mapped
 * result of a check on whether payment may start.
 */
package com.valnetia.mobilewidget.ui.loading

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.WidgetAccess
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class InitialStateFlow(
    private val viewModel: LoadingViewModel,
) {
    suspend fun invoke(collector: FlowCollector<UiState>) {
        // 1. Show the loading state first
        collector.emit(LoadingUiState.instance)
        // 2. Check whether the payment may start
        val txn = WidgetAccess.requireWidget().repoProvider().emailStateStore.email.filterNotNull().first()
        // The check runs inside the use case's execute wrapper, whose result the mapper turns into
        // the second state.
        val result = with(viewModel.widgetUseCase) { execute { checkPaymentAllowed(txn) } }
        // 3. Map result to UI state
        collector.emit(UiStateMapper.toUiState(result))
    }
}
