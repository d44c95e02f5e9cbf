package com.valnetia.mobilewidget.ui.emailcode

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.usecase.ConfirmEmailCodeLambda
import com.valnetia.mobilewidget.usecase.SessionUseCase
import kotlinx.coroutines.flow.FlowCollector

class SubmitEmailCodeFlow(
    private val viewModel: EmailCodeViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<UiState>, input: EmailWithCode) {
        val (email, code) = input
        // Loading is emitted before the confirmation request, so the UI can show progress until
        // the mapped result follows.
        collector.emit(LoadingUiState.instance)
        val sessionUseCase = SessionUseCase()
        val result = sessionUseCase.execute(
            ConfirmEmailCodeLambda(
                sessionUseCase,
                code,
                email
            )
        )
        collector.emit(UiStateMapper.toUiState(result))
    }
}
