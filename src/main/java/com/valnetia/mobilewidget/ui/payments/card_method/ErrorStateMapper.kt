package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

class ErrorStateMapper(private val upstream: FlowCollector<Boolean?>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // Emits true only for UiStateError. It never emits null, even though the collector accepts
        // it.
        upstream.emit(value is UiStateError)
    }
}
