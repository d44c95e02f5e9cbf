/*
 * Looks up card information for a card number: it emits a loading state, runs the view model's
 * card-info use case, then emits the result mapped to a UI state.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.usecase.CardInfoRequest
import kotlinx.coroutines.flow.FlowCollector

internal class LoadCardInfo(private val viewModel: AddCardSellViewModel) {
    suspend operator fun invoke(collector: FlowCollector<UiState?>, cardNumber: String) {
        // Loading is emitted before the request starts, so collectors see it while the use case
        // call suspends.
        collector.emit(LoadingUiState.instance)
        val useCase = viewModel.cardInfoUseCase
        val apiResult = useCase.execute(CardInfoRequest(useCase, cardNumber, null))
        collector.emit(UiStateMapper.toUiState(apiResult))
    }
}
