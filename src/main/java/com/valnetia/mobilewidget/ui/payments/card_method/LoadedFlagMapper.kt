/*
 * Maps each UI state to a Boolean that is true only for LoadingUiState, including while the state
 * is not yet loaded.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.LoadingUiState
import kotlinx.coroutines.flow.FlowCollector

class LoadedFlagMapper(private val upstream: FlowCollector<Boolean>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        upstream.emit(value is LoadingUiState)
    }
}
