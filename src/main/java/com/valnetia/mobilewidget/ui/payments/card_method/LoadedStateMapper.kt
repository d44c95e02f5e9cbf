/*
 * Emits true for LoadingUiState and false for every other state, including errors, into a non-null
 * Boolean collector.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.LoadingUiState
import kotlinx.coroutines.flow.FlowCollector

class LoadedStateMapper(private val upstream: FlowCollector<Boolean>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        upstream.emit(value is LoadingUiState)
    }
}
