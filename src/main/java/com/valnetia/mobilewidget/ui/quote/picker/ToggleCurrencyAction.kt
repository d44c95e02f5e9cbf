/*
 * Takes the first request from the currency repository and emits the currency into errorState for
 * buying or pendingState for selling.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import com.valnetia.mobilewidget.model.local.Crypto
import com.valnetia.mobilewidget.model.response.OperationType
import kotlinx.coroutines.flow.first

internal class ToggleCurrencyAction(
    private val viewModel: CryptoCurrencyPickerViewModel,
    private val fiat: Crypto
) {

    suspend operator fun invoke() {
        // Suspends until the request flow yields a value, then stops collecting.
        val response = viewModel.currencyRepository.request.first()
        val flowType = response.flowType
        // Other operation types, if any, emit nothing.
        when (flowType) {
            OperationType.BUY_CRYPTO -> viewModel.repository.errorState.emit(fiat)
            OperationType.SELL_CRYPTO -> viewModel.repository.pendingState.emit(fiat)
        }
    }
}
