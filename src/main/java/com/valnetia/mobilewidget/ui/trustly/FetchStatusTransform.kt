package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.model.response.TrustlyBankSession
import kotlinx.coroutines.flow.E
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class FetchStatusTransform(private val viewModel: TrustlyViewModel) {
    suspend operator fun invoke(flow: FlowCollector<UiState>, bankSession: TrustlyBankSession) {
        // Loading goes out first, so collectors show progress while the fetch runs.
        flow.emit(LoadingUiState.instance)
        val result = UiStateMapper.toUiState(
            viewModel.orderUseCase.execute { api, _ ->
                api.fetchBankSession(bankSession.id)
            }
        )
        // Only a success waits for a status update; failures are emitted at once without waiting.
        if (result is UiStateSuccess<*>) {
            // Wait for the first status update before passing the success state on
            StatusUpdateFlow(viewModel.statusRepository.statusFlow.E()).first()
        }
        flow.emit(result)
    }
}
