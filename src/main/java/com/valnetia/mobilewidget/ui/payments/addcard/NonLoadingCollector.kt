/*
 * Forwards each emitted UI state to the wrapped collector except LoadingUiState instances; nulls
 * and all other states pass through unchanged.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class NonLoadingCollector(private val downstream: FlowCollector<UiState?>) : FlowCollector<UiState?> {
    override suspend fun emit(value: UiState?) {
        if (value !is LoadingUiState) {
            downstream.emit(value)
        }
    }
}
