/*
 * Forwards true for a LoadingUiState and false for any other UiState, the same mapping
 * BooleanMapCollector uses.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用于布尔值映射的 FlowCollector
 */
class IsSuccessCollector(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        upstream.emit(value is LoadingUiState)
    }
}
