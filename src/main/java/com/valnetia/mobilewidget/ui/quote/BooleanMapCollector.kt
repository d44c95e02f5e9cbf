/*
 * Turns a UiState flow into a Boolean flow for the wrapped collector: a LoadingUiState becomes
 * true, and any other UiState becomes false.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用于状态映射的 FlowCollector
 */
class BooleanMapCollector(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        upstream.emit(value is LoadingUiState)
    }
}
