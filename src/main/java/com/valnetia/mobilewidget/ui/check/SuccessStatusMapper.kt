/*
 * Turns each UiState into a Boolean that is true only for LoadingUiState and false for every other
 * state.
 */
package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessStatusMapper(
    private val upstream: FlowCollector<Boolean>,
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) =
        upstream.emit(value is LoadingUiState)
}
