package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

// Maps each state to whether it is the loading state.
class SuccessFlowMapper(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // Every non-loading state, success or error alike, maps to false.
        downstream.emit(value is LoadingUiState)
    }
}
