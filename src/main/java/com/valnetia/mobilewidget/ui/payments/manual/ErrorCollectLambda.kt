/*
 * Collects the fragment viewModel's errorFlow with a collector built by newValnetiaEventCollector,
 * suspending while collecting.
 */
package com.valnetia.mobilewidget.ui.payments.manual

internal class ErrorCollectLambda(
    private val viewModel: ManualPaymentFragment
) {
    suspend operator fun invoke() {
        viewModel.viewModel.errorFlow.collect(newValnetiaEventCollector(viewModel))
    }
}
