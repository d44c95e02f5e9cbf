/*
 * Emits a loading state first. It then runs the set-payout-details card action for the given card
 * token through the billing use case and emits the result mapped to a UiState.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.toUiState
import com.valnetia.mobilewidget.usecase.SetPayoutDetailsCardAction
import kotlinx.coroutines.flow.FlowCollector

class LoadAndEmitLambda(
    private val viewModel: AddCardViewModel2
) : suspend (FlowCollector<UiState>, String) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UiState>, cardToken: String) {
        // Loading goes out before the call suspends, so collectors can show progress.
        collector.emit(LoadingUiState.instance)
        val billingUseCase = viewModel.billingUseCase
        val result = billingUseCase.runWithResult(
            SetPayoutDetailsCardAction(billingUseCase, cardToken)
        )
        // One state follows loading. If runWithResult throws, this second emit is never reached.
        collector.emit(result.toUiState())
    }
}
