/*
 * Turns each UI state into a flag that is true only for the loading state and false for every
 * other state.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class TypeCheckCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        downstream.emit(value is LoadingUiState)
    }
}
