package com.valnetia.mobilewidget.ui.payments.apmpayout

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import kotlinx.coroutines.flow.FlowCollector

// Emits the loading state, then the payout use case's result mapped to a UI state.
internal suspend fun FlowCollector<UiState>.loadResult(viewModel: ApmPayoutViewModel) {
    // Loading goes out first so observers show progress while the use case suspends.
    emit(LoadingUiState.instance)
    val state = viewModel.payoutUseCase.resolvePaymentState()
    emit(UiStateMapper.toUiState(state))
}
