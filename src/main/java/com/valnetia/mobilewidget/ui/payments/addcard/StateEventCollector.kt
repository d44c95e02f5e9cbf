/*
 * Handles billing state updates before navigation. A success stores its data in resultState, reads
 * it as a CardId and waits on validateCardAsync; only a valid card goes on to navigationChannel.
 * Any other state, including null, is sent to navigation at once without validation.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.model.response.CardId

class StateEventCollector(
    private val viewModel: AddCardViewModel
) : kotlinx.coroutines.flow.FlowCollector<UiState?> {
    override suspend fun emit(state: UiState?) {
        handleState(state)
    }

    suspend fun handleState(state: UiState?) {
        if (state is UiStateSuccess) {
            viewModel.resultState.value = state.data

            // The cast throws if a success holds anything other than a CardId.
            val cardId = (state.data as CardId).id
            if (!viewModel.validateCardAsync(cardId)) {
                // An invalid card or a failed check stops here; validateCardAsync has already
                // reported the error through submitEvents.
                return
            }
        }
        viewModel.navigationChannel.send(state)
    }
}
