package com.valnetia.mobilewidget.ui.payments.bridgerpay

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.repository.impl.EmailStateStore
import com.valnetia.mobilewidget.usecase.RequestPutLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class PaymentLoadFlow(
    private val viewModel: BridgerPayViewModel,
    private val repository: EmailStateStore
) {
    suspend operator fun invoke(flow: FlowCollector<UiState>) {
        // Loading is emitted before the wait below, so it stays shown until the invoice is
        // available.
        flow.emit(LoadingUiState.instance)
        val orderUseCase = viewModel.orderUseCase
        // This suspends until the store holds a non-null value, then uses only that first
        // invoiceId; later changes are ignored.
        val invoiceId = repository.email.filterNotNull().first().invoiceId
        val result = orderUseCase.execute(RequestPutLambda(orderUseCase, invoiceId))
        flow.emit(UiStateMapper.toUiState(result))
    }
}
