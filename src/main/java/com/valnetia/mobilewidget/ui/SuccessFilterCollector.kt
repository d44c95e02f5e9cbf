/*
 * Forwards, for each UiState, whether it is LoadingUiState, so the delegate receives true while
 * loading.
 */
package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessFilterCollector(
    private val delegate: FlowCollector<Boolean>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        delegate.emit(value is LoadingUiState)
    }
}
