package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.usecase.RequestPutLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The requests of the check status screen (CheckStatusViewModel): an event request and each tick
 * of the status poll load the transaction under check again and store it; a hold request cancels it.
 */
internal class CheckStatusHandlers(private val viewModel: CheckStatusViewModel) {

    /** The transaction loaded again with the user's token and published to the store. */
    suspend fun reloadTransaction(): UiState {
        val useCase = viewModel.getTransactionsUseCase
        return UiStateMapper.toUiState(useCase.execute {
            val invoiceId = viewModel.emailStore.email.filterNotNull().first().invoiceId
            val jwt = useCase.walletRepository.refreshTickets().jwt
            MobileApi.fetchTransaction(jwt, invoiceId, false).also { viewModel.emailStore.email.value = it }
        })
    }

    suspend fun onEvent(collector: FlowCollector<UiState>) {
        collector.emit(LoadingUiState.instance)
        collector.emit(reloadTransaction())
    }

    suspend fun onHold(collector: FlowCollector<UiState>) {
        collector.emit(LoadingUiState.instance)
        val invoiceId = viewModel.emailStore.email.filterNotNull().first().invoiceId
        collector.emit(UiStateMapper.toUiState(viewModel.accountUseCase.execute(RequestPutLambda(viewModel.accountUseCase, invoiceId))))
    }
}
