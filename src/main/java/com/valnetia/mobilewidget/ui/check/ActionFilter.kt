/*
 * Passes on to the wrapped collector only UiStateSuccess values and drops every other UiState.
 */
package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class ActionFilter(
    private val upstream: FlowCollector<UiStateSuccess>,
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        if (value is UiStateSuccess) upstream.emit(value)
    }
}
