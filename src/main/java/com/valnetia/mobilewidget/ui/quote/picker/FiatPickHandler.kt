package com.valnetia.mobilewidget.ui.quote.picker

import com.valnetia.mobilewidget.model.local.Fiat
import com.valnetia.mobilewidget.model.response.OperationType
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first

class FiatPickHandler(
    private val viewModel: FiatCurrencyPickerViewModel,
    private val fiat: Fiat,
) {
    suspend fun pick() {
        // Uses only the first request; suspends until the request is loaded.
        val response = viewModel.currencyRepository.request.first()
        // A buy pays in the fiat, so it becomes the "from" currency; a sell pays out in it, so it
        // becomes the "to" currency.
        when (response.flowType) {
            OperationType.BUY_CRYPTO -> viewModel.repository.pendingState.emit(fiat)
            OperationType.SELL_CRYPTO -> viewModel.repository.errorState.emit(fiat)
        }
    }
}
