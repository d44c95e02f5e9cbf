/*
 * Maps each UI state to a flag, true only for a LoadingUiState, and passes it downstream.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

class InstanceCheckCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        this.downstream.emit(value is LoadingUiState)
    }
}
