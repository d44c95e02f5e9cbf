/*
 * On any emission from a Boolean flow, navigates the fragment's host to the payment-processing
 * step for the current invoice.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import com.valnetia.mobilewidget.model.local.PaymentProcessing
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.ui.WidgetHostActivity

internal class ResultHandler(private val fragment: ManualPaymentProcessingFragment) : FlowCollector<Boolean> {

    /**
     * The emitted value is ignored, so every emission that reaches here triggers navigation.
     */
    override suspend fun emit(value: Boolean) {
        fragment.showResult()
    }

    /**
     * Suspends until repoFlow yields a value, which must be a Transaction or the cast throws
     * ClassCastException.
     */
    private suspend fun ManualPaymentProcessingFragment.showResult() {
        (parentFragment ?: activity).let {
            it as? ManualPaymentHost
                ?: throw ClassCastException("$it must implement ${ManualPaymentHost::class}")
        }
            .let { it as WidgetHostActivity }
            .navigateToStep(
                step = PaymentProcessing(
                    (viewModel.repoFlow.first() as Transaction).invoiceId
                )
            )
    }
}
