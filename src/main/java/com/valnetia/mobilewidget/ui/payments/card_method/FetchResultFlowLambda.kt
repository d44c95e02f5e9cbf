/*
 * Runs as a flow builder body for a string input and delegates the work to the view model's payout
 * use case.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.usecase.CardSupportedLambda
import kotlinx.coroutines.flow.FlowCollector

// Emits a loading state first, then the mapped result of the use case.
class FetchResultFlowLambda(
    private val viewModel: SellCardMethodViewModel
) : suspend (FlowCollector<Any>, String) -> Unit {
    override suspend fun FlowCollector<Any>.invoke(value: String) {
        // Emitted before the suspending call, so collectors show loading while the use case runs.
        emit(LoadingUiState.instance)
        // A new CardSupportedLambda is built for each call from the same use case and input
        // string, and execute suspends until it returns.
        val result = viewModel.payoutUseCase.execute(CardSupportedLambda(viewModel.payoutUseCase, value))
        emit(UiStateMapper.toUiState(result))
    }
}
