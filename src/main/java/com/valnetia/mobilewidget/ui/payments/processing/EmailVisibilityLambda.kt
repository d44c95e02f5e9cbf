/*
 * Shows or hides the result panel of a payment result screen by handing each value of the
 * fragment's email flow to a StatusEmailCollector built for the given status.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.databinding.PaymentResultBinding

internal class EmailVisibilityLambda(
    private val fragment: ProcessingFragment,
    private val binding: PaymentResultBinding,
    private val status: ProcessingStep,
) {

    suspend operator fun invoke() {

        fragment.resultViewModel.emailFlow.collect(StatusEmailCollector(binding = binding, status = status, fragment = fragment))

        return Unit
    }

}
