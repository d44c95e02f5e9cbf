/*
 * Maps each UiState to true while it is the loading state and false otherwise, then forwards that
 * flag.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

class SuccessFlagCollector(
    private val upstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value or one that is not a UiState fails the cast and throws.
        val uiState = value as UiState
        val isLoading = uiState is LoadingUiState
        upstream.emit(
            isLoading
        )
    }

}
