package com.valnetia.mobilewidget.ui.loading

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import kotlinx.coroutines.flow.FlowCollector

class InitialStateFlow(
    private val viewModel: LoadingViewModel,
) {
    /**
     * Loading is always emitted first. If checkPaymentAllowed throws, no mapped state follows.
     */
    suspend fun invoke(collector: FlowCollector<UiState>) {
        // 1. Show the loading state first
        collector.emit(LoadingUiState.instance)
        // 2. Check whether the payment may start
        val result = with(viewModel.widgetUseCase) { checkPaymentAllowed() }
        // 3. Map result to UI state
        collector.emit(UiStateMapper.toUiState(result))
    }
}
