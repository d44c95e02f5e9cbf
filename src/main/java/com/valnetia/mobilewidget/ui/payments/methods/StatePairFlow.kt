/*
 * Same mapping as ResultPairFlow: each UiState becomes (is LoadingUiState, ErrorResult error or
 * null), the shape StatusCombineLambda merges.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.core.ErrorResult
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

class StatePairFlow(private val collector: FlowCollector<Pair<Boolean, Throwable?>>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        collector.emit(Pair(
            value is LoadingUiState,
            (value as? ErrorResult<*>)?.error
        ))
    }
}
