/*
 * Turns a string into a loading state, followed by the mapped result of running
 * SetPayoutDetailsCardAction through the owner's select use case.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.usecase.SetPayoutDetailsCardAction
import kotlinx.coroutines.flow.FlowCollector

class FetchStateFlowTransform(private val owner: SellCardMethodViewModel) {
    suspend operator fun invoke(flow: FlowCollector<UiState>, it: String) {
        // Loading goes out first, so collectors can show progress before the use case finishes.
        flow.emit(LoadingUiState.instance)
        flow.emit(UiStateMapper.toUiState(owner.selectUseCase.execute { SetPayoutDetailsCardAction(owner.selectUseCase, it).execute() }))
    }
}
