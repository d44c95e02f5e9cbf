/*
 * Maps each UI state to true while it is LoadingUiState and to false otherwise, for a nullable
 * Boolean collector.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.LoadingUiState
import kotlinx.coroutines.flow.FlowCollector

class LoadedCheckMapper(private val upstream: FlowCollector<Boolean?>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // Null is never emitted, even though the collector accepts it.
        upstream.emit(value is LoadingUiState)
    }
}
