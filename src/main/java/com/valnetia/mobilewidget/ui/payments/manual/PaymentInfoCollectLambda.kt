/*
 * Collects the fragment viewModel's paymentInfoFlow into a collector built by
 * newSwiftToggleCollector from the view binding and the fragment, suspending while collecting.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import com.valnetia.mobilewidget.databinding.FragmentManualPaymentBinding

internal class PaymentInfoCollectLambda(
    private val viewModel: ManualPaymentFragment,
    private val binding: FragmentManualPaymentBinding
) {
    suspend operator fun invoke() {
        viewModel.viewModel.paymentInfoFlow.collect(newSwiftToggleCollector(binding, viewModel))
    }
}
