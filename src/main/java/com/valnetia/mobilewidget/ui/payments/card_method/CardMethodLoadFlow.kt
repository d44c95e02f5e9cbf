/*
 * Emits a loading state to the collector, then suspends on loadMethods and emits its result
 * converted by toUiState, so loading always comes first.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.toUiState
import kotlinx.coroutines.flow.FlowCollector

internal class CardMethodLoadFlow(private val cardViewModel: PaymentMethodViewModel)  {

    suspend fun invoke(flowCollector: FlowCollector<UiState>) {
        flowCollector.emit(LoadingUiState.instance)
        val result = cardViewModel.loadMethods()
        flowCollector.emit(result.toUiState())
    }
}
