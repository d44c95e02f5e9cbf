/*
 * Emits loading, then reloads all bank sessions through loadBankSessionsUseCase. It stores the
 * list in the repository history and maps the session whose id matches the given one to a UI
 * state. Every call reloads the full list, even though only one session is wanted.
 */
package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.model.response.TrustlyBankSession
import com.valnetia.mobilewidget.usecase.LoadTrustlyBankSessionsLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class FetchStatusTransform(private val viewModel: TrustlyViewModel) {
    suspend operator fun invoke(flow: FlowCollector<UiState>, bankSession: TrustlyBankSession) {
        flow.emit(LoadingUiState.instance)
        val result = UiStateMapper.toUiState(
            viewModel.loadBankSessionsUseCase.execute {
                // The user's banks are loaded again; the asked one is the result.
                val sessions = LoadTrustlyBankSessionsLambda(viewModel.loadBankSessionsUseCase).invoke()
                // History is written before the match is searched, so it updates even when no
                // session matches.
                viewModel.bankSessionRepository.history.value = sessions
                // first throws NoSuchElementException when no reloaded session has the asked id.
                sessions.first { it.id == bankSession.id }
            }
        )
        flow.emit(result)
    }
}
