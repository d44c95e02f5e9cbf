/*
 * Turns any Boolean emission, whatever its value, into navigation to the payment processing step
 * for the transaction read from repoFlow.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.local.PaymentProcessing
import com.valnetia.mobilewidget.ui.ValnetiaMainBuyActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class ResultNavigationCollector(
    private val viewModel: ManualPaymentFragment
) : FlowCollector<Boolean> {

    // Resolves the host (parent fragment or activity) and opens the processing screen for the transaction.
    suspend fun handleResult() {
        val parentFragment = viewModel.parentFragment ?: viewModel.activity
        // If there is no host (no parent fragment and no activity), or the host does not implement
        // ManualPaymentHost, this throws ClassCastException.
        val host = parentFragment as? ManualPaymentHost
            ?: throw ClassCastException("$parentFragment must implement ${ManualPaymentHost::class}")

        // first() suspends until repoFlow emits, and the cast throws if that value is not a
        // Transaction.
        val transaction = viewModel.viewModel.repoFlow.first() as Transaction
        (host as ValnetiaMainBuyActivity).navigateToStep(PaymentProcessing(transaction.invoiceId))
    }

    override suspend fun emit(value: Boolean) = handleResult()
}
