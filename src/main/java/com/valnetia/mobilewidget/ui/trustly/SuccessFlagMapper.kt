package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps UiState -> Boolean by checking if UiState is LoadingUiState.
 */
internal class SuccessFlagMapper(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<UiState> {

    /**
     * True only for LoadingUiState; every other state, of any kind, gives false.
     */
    override suspend fun emit(
        value: UiState
    ) {

        // Convert UiState -> Boolean
        val isSuccess = value is LoadingUiState

        // Emit Boolean downstream
        downstream.emit(isSuccess)
    }
}
