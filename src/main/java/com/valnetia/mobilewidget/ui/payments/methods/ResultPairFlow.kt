/*
 * Adapts UiState into a pair. The first item is whether the state is a LoadingUiState, the second
 * the ErrorResult's error, otherwise null.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.core.ErrorResult
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

class ResultPairFlow(private val collector: FlowCollector<Pair<Boolean, Throwable?>>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        collector.emit(Pair(
            value is LoadingUiState,
            (value as? ErrorResult<*>)?.error
        ))
    }
}
