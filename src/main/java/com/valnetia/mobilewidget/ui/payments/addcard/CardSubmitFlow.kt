/*
 * Turns one card submission request into UI states. An incomplete form gives an error state.
 * Otherwise it emits a loading state, runs the card creation action through the view model's card
 * use case, and then emits that result mapped to a UI state.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.usecase.CreateCardAction
import kotlinx.coroutines.flow.FlowCollector

class CardSubmitFlow(private val viewModel: AddCardViewModel) {

    suspend operator fun invoke(
        it: FlowCollector<UiState>,
        request: com.valnetia.mobilewidget.model.request.CardDataValidation
    ) {
        if (viewModel.isFormComplete(request.validation).not()) {
            it.emit(
                UiStateError(com.valnetia.mobilewidget.core.errors.CardValidationError(request.validation))
            )
            // Returning here means no loading state or use case call follows a validation error.
            return
        }

        // Show loading, then run the card use case
        it.emit(LoadingUiState.instance)
        val result = viewModel.cardUseCase.execute {
            CreateCardAction(viewModel.cardUseCase, request.data).execute()
        }

        // Map the result to a UiState
        it.emit(UiStateMapper.toUiState(result))
    }

}
