package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each UiState to whether it is the loading state
 * and emits the result downstream.
 */
internal class ProgressFlagMapper(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<UiState> {

    override suspend fun emit(
        value: UiState
    ) {
        // Any state other than LoadingUiState maps to false, so the flag drops once loading ends.
        val isLoading =
            value is LoadingUiState

        collector.emit(isLoading)
    }
}
