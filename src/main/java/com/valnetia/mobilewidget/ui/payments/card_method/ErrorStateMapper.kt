package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.core.ErrorResult2
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

class ErrorStateMapper(private val upstream: FlowCollector<Boolean?>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // Emits true only for ErrorResult2. It never emits null, even though the collector accepts
        // it.
        upstream.emit(value is ErrorResult2)
    }
}
