package com.valnetia.mobilewidget.ui.payments.bridgerpay

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.usecase.PaypalPaymentRequester
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentFlow(
    private val viewModel: BridgerPayViewModel
) {
    /**
     * This emits loading, then a single mapped result. If execute throws, the second emit never
     * happens.
     */
    suspend operator fun invoke(flow: FlowCollector<UiState>) {
        flow.emit(LoadingUiState.instance)
        val result = viewModel.paymentStatusUseCase.execute { PaypalPaymentRequester(viewModel.paymentStatusUseCase).execute() }
        flow.emit(UiStateMapper.toUiState(result))
    }
}
