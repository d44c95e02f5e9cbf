package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.model.local.NamedItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects pairs of currencies and updates the quote data with them.
 */
class QuoteCurrencyCollector(
    private val viewModel: PaymentMethodsViewModel,
) : FlowCollector<Pair<NamedItem, NamedItem>> {

    override suspend fun emit(value: Pair<NamedItem, NamedItem>) {
        val (firstCurrency, secondCurrency) = value

        // The selection is only rewritten when limits are present; otherwise only the refresh
        // below runs.
        if (viewModel.limitsState.value != null) {
            // Carry the new currencies into the current quote data
            val currentSelection = viewModel.selectionUseCase.getSelection()
            currentSelection?.let {
                // Both methods are reset to null, so no method chosen for the previous currency
                // pair carries over.
                val updatedSelection = it.copy(
                    sourceCurrencyCode = firstCurrency.currencyCode,
                    targetCurrencyCode = secondCurrency.currencyCode,
                    paymentMethod = null,
                    payoutMethod = null,
                )
                // This suspends until the channel accepts the update.
                viewModel.selectionUpdates.send(updatedSelection)
            }
        }

        // Trigger a new fetch of the methods
        viewModel.refreshChannel.send(Unit)
    }
}
