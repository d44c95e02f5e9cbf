/*
 * Wraps a collector and passes on every UI state except LoadingUiState, so downstream never sees
 * loading values.
 */
package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

class LoadingFilterCollector(private val downstream: FlowCollector<UiState>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        if (value !is LoadingUiState) downstream.emit(value)
    }
}
