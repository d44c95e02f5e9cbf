/*
 * Maps each UI state to a Boolean: true when it is a loading state, false for any other state.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessFilterCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        collector.emit(value is LoadingUiState)
    }
}
