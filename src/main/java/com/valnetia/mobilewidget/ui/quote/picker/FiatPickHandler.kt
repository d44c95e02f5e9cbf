/*
 * Routes a picked fiat by the current request's flow type: a buy request emits it to the pending
 * state, and a sell request emits it to the error state.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import com.valnetia.mobilewidget.model.local.Fiat
import com.valnetia.mobilewidget.model.response.OperationType
import kotlinx.coroutines.flow.first

class FiatPickHandler(
    private val viewModel: FiatCurrencyPickerViewModel,
    private val fiat: Fiat,
) {
    suspend fun pick() {
        // first suspends until the request flow yields a value and then stops collecting.
        val response = viewModel.currencyRepository.request.first()
        when (response.flowType) {
            OperationType.BUY_CRYPTO -> viewModel.repository.pendingState.emit(fiat)
            OperationType.SELL_CRYPTO -> viewModel.repository.errorState.emit(fiat)
        }
    }
}
