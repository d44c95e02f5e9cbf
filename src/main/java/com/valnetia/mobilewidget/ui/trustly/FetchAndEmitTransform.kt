/*
 * Emits loading, then the UI state for a Trustly session. A stored token goes straight to success;
 * otherwise InitTrustlySession runs inside quoteUseCase.execute and its result is mapped with
 * UiStateMapper.
 */
package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.model.response.TrustlyBankSession
import kotlinx.coroutines.flow.FlowCollector
import com.valnetia.mobilewidget.usecase.InitTrustlySession

class FetchAndEmitTransform(private val viewModel: TrustlyViewModel) {
    suspend operator fun invoke(flow: FlowCollector<UiState>, bankSession: TrustlyBankSession?) {
        flow.emit(LoadingUiState.instance)
        val current = viewModel.bankSessionRepository.token.value
        // With a token present the use case is never called, so collectors see only Loading then
        // Success.
        if (current != null) {
            flow.emit(UiStateSuccess(current))
            return
        }
        flow.emit(
            UiStateMapper.toUiState(
                viewModel.quoteUseCase.execute {
                    // A null bankSession passes a null id to the session init.
                    InitTrustlySession(viewModel.quoteUseCase, bankSession?.id).invoke()
                }
            )
        )
    }
}
