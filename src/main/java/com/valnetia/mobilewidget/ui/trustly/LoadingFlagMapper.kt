package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps UiState -> Boolean by checking if UiState is LoadingUiState.
 *
 * Behavior:
 *     - If uiState is LoadingUiState -> true
 *     - Else -> false
 */
internal class LoadingFlagMapper(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<UiState> {

    /**
     * One Boolean goes out for each UiState that comes in. Nothing is filtered or de-duplicated,
     * so repeated states give repeated values.
     */
    override suspend fun emit(
        value: UiState
    ) {

        // Convert UiState -> Boolean
        val isLoading = value is LoadingUiState

        // Emit Boolean downstream
        downstream.emit(isLoading)
    }
}
