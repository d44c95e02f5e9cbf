/*
 * Adapts an untyped flow into a boolean one by reporting, for each value, whether it is a
 * LoadingUiState.
 */
package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.core.LoadingUiState
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class BooleanMapFlow<T>(
    val collector: FlowCollector<Boolean>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(value is LoadingUiState)
    }
}
