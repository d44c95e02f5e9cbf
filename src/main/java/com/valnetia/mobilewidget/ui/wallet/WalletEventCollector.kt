package com.valnetia.mobilewidget.ui.wallet

import com.valnetia.mobilewidget.core.ErrorResult
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiStateSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class WalletEventCollector(private val viewModel: WalletViewModel) : FlowCollector<Any?> {

    /**
     * Used as an expression with no else branch, so every WalletState subtype needs its own branch
     * here.
     */
    override suspend fun emit(value: Any?) = when (value) {

        ContentState.INSTANCE -> {
            viewModel.loadingState.emit(true)
        }
        is WalletErrorState -> {
            // send suspends while the channel cannot take the event.
            viewModel.eventChannel.send(ErrorResult(value.cause))
        }
        LoadingState.INSTANCE -> {
            viewModel.eventChannel.send(LoadingUiState.instance)
        }
        ErrorState.INSTANCE -> {
            viewModel.eventChannel.send(UiStateSuccess(Unit))
        }
        else -> Unit
    }
}
